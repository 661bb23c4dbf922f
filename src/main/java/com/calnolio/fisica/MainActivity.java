/*
 * Hosts the content list and the formula pane, and decides between one pane and two panes by
 * whether the inflated layout has fragment_container. Each creation raises a launch count in
 * shared preferences, and an analytics event is sent only when that count reaches 1. A selection
 * from the list either updates the visible formula pane or replaces the list with a new
 * FormulaFragment on the back stack. A banner ad is loaded on every resume and is removed after a
 * click takes the user out of the app. The last selected position is saved so the action bar title
 * can be restored.
 */
package com.calnolio.fisica;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MainActivity extends ActionBarActivity
        implements ListFragment.conteudoSelecionadoListener {
    /**
     * Uses the same string as FormulaFragment.ARG_POSITION, but it keys this activity's own saved
     * bundle.
     */
    private static final String ARG_POSITION = "position";
    public static final int LAYOUT_ONE_PANE = 1;
    public static final int LAYOUT_TWO_PANE = 2;

    /**
     * Set once in onCreate, and read by the list fragment through getLayoutType.
     */
    int tipo_layout;
    /**
     * Stays -1 until a content item is picked; the title is restored only for values of 0 or more.
     */
    int lastPosition = -1;
    public String[] nomesConteudos;
    /**
     * Set by the ad listener, kept only in this instance, and checked by adicionaAnuncio on the
     * next resume.
     */
    boolean adClicado = false;
    private Tracker analyticsTracker;
    private GoogleAnalytics gAnalytics;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editorPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (adClicado)
            setContentView(R.layout.activity_main_sem_anuncio);
        else
            setContentView(R.layout.activity_main);

        this.gAnalytics = GoogleAnalytics.getInstance(MainActivity.this);
        analyticsTracker = gAnalytics.getTracker(getString(R.string.ga_trackingId));
        this.gAnalytics.setDefaultTracker(analyticsTracker);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editorPreferences = preferences.edit();
        // Counts every onCreate, including recreations, so the value equals 1 only on the first
        // creation while the preference is absent.
        int numero_execucoes = preferences.getInt(getString(R.string.key_contador_execucoes_oncreate_main_activity), 0);
        numero_execucoes++;
        // commit writes the count at once, before the first-run check below reads the incremented
        // value.
        editorPreferences.putInt(getString(R.string.key_contador_execucoes_oncreate_main_activity), numero_execucoes).commit();

        if (numero_execucoes == 1) {
            Time now = new Time();
            now.setToNow();

            long versionCodeApp;
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionCodeApp = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // -2 is sent as the event value when the version code cannot be read.
                versionCodeApp = -2;
            }


            // The event goes out once, when the counter first becomes 1, with the version code as
            // its value.
            analyticsTracker.send(MapBuilder.createEvent("executions", "first_time", now.format(now.format3339(false)), versionCodeApp).build());

        }

        nomesConteudos = getResources().getStringArray(R.array.nomes_conteudos);

        // Conforme o layout inflado, define o tipo_layout.
        // Em caso de só ter o layout com o fragmento de lista.
        if (findViewById(R.id.fragment_container) != null) {
            tipo_layout = LAYOUT_ONE_PANE;

            // On recreation the FragmentManager restores the fragments that were already added, so
            // the list is added only on a fresh start and is never duplicated.
            if (savedInstanceState != null) {
                lastPosition = savedInstanceState.getInt(ARG_POSITION);
                if(lastPosition >= 0)
                    atualizaActionBar(lastPosition);
            } else {

                ListFragment listFragment = new ListFragment();

                // recupera os extras passados atraves do intent e passa para o fragmento.
                listFragment.setArguments(getIntent().getExtras());


                // Se o layout for o 1, adiciona o fragmento de lista ao container.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, listFragment).commit();
            }

        } else {
            tipo_layout = LAYOUT_TWO_PANE;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an ad clicked earlier is removed when the user comes back.
        adicionaAnuncio();
    }

    private void adicionaAnuncio() {
        if (adClicado)
            removeAnuncio();
        else {
            // Verifica se tem servicos do google disponivel.
            int hasGoogleServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
            if (hasGoogleServices == ConnectionResult.SUCCESS) {
                AdView adView = (AdView) findViewById(R.id.adView);

                // Requests from the emulator are marked as test requests.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                        // Only records the click; removeAnuncio runs on the next onResume.
                        adClicado = true;
                        analyticsTracker.send(MapBuilder.createEvent("anuncios", "clicado", "admob", null).build());
                    }
                });

            }
        }
    }

    private void removeAnuncio() {
        AdView adView = (AdView) findViewById(R.id.adView);
        // Já removido num onResume anterior.
        if (adView == null)
            return;
        // The ad view is detached from its container rather than hidden.
        LinearLayout layoutAdMob = (LinearLayout) adView.getParent();
        layoutAdMob.removeView(adView);

    }

    @Override
    public int getLayoutType() {
        return tipo_layout;
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    public void atualizaActionBar(int posicao) {
        // posicao indexes nomesConteudos, the same array whose positions the list reports.
        getSupportActionBar().setTitle(nomesConteudos[posicao]);
    }

    @Override
    public void conteudoSelecionado(int position) {
        // Kept so that onSaveInstanceState can restore the title after recreation.
        lastPosition = position;
        analyticsTracker.send(MapBuilder.createEvent("ui_action", "conteudo_selecionado", nomesConteudos[position], null).build());

        // In one pane, the FormulaFragment added to fragment_container does not carry this id, so
        // the lookup returns null and each selection builds a new fragment.
        FormulaFragment formulaFragment = (FormulaFragment) getSupportFragmentManager().findFragmentById(R.id.formulaFragment);

        if (formulaFragment != null) {
            formulaFragment.updateArticleView(position);
        } else {
            FormulaFragment novoFormulaFragment = new FormulaFragment();

            Bundle args = new Bundle();
            args.putInt(FormulaFragment.ARG_POSITION, position);
            novoFormulaFragment.setArguments(args);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Replaces the list in the single container; addToBackStack lets Back return to the
            // list.
            transaction.replace(R.id.fragment_container, novoFormulaFragment);
            transaction.addToBackStack(null);

            // The title is set here only in single pane; the two-pane branch leaves it unchanged.
            atualizaActionBar(position);

            transaction.commit();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Utiliza o menu main para preencher as opções de menu dessa Activity.
        getMenuInflater().inflate(R.menu.main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Identifica a opção do menu que foi selecionado por meio do id.
        switch (item.getItemId()) {
            case R.id.button_main_activity_menu_privacy_policy:
                // Opens the privacy policy as a dialog tagged "privacy"; every item still falls
                // through to the superclass handler.
                DialogFragment newFragment = new PrivacyPolicyFragment();
                newFragment.show(getSupportFragmentManager(), "privacy");
                break;

            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves -1 when nothing was selected, which onCreate skips when it restores the title.
        savedInstanceState.putInt(ARG_POSITION, lastPosition);
    }
}
