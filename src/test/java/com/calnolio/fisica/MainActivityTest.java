/*
 * Robolectric tests drive MainActivity through creation, recreation, pause and resume, and check
 * the list, the formula pane in one- and two-pane layouts, the privacy dialog and the ad banner.
 * Analytics hits are counted from the Android log, because Tracker.send writes each hit's fields
 * there under Tracker.TAG. After a tap or a menu click, the helpers idle the main looper so that
 * posted work finishes before any assertion reads the views.
 */
package com.calnolio.fisica;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Counts logged hits whose text contains trecho. A hit's text is its LinkedHashMap's toString,
     * with fields in insertion order joined by ", ". So createEvent("anuncios", "clicado",
     * "admob", null) logs "{t=event, ec=anuncios, ea=clicado, el=admob, tid=…}", and the fragment
     * "ec=anuncios, ea=clicado, el=admob" matches it.
     */
    private long eventos(String trecho) {
        return ShadowLog.getLogsForTag(Tracker.TAG).stream().filter(item -> item.msg.contains(trecho)).count();
    }

    // O texto da fórmula mostrada na view do id ("" em branco).
    private String formula(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        // Follows first children down to a leaf. getChildAt(0) on an empty group gives null, which
        // fails instanceof, so an empty group and a missing id both end in "".
        while (view instanceof ViewGroup)
            view = ((ViewGroup) view).getChildAt(0);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private ListView lista(MainActivity activity) {
        // Null once the list has been replaced in the one-pane container, which the rotation test
        // relies on.
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private void toca(MainActivity activity, int posicao) {
        // performItemClick calls onListItemClick right away, and idling the main looper then runs
        // whatever work the click posted to the main thread.
        shadowOf(lista(activity)).performItemClick(posicao);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void abreNaListaEContaAsExecucoes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Física", activity.getSupportActionBar().getTitle());
        assertEquals("Cinemática", lista(activity).getItemAtPosition(0));
        assertEquals(1, eventos("ea=first_time"));

        // The preferences survive this second setup within the same test. The run counter reaches
        // 2 while the first_time event stays at one.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, eventos("ea=first_time"));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("contador_execucoes_oncreate_main_activity", 0));
    }

    @Test
    public void umPainelMostraAFormulaMantemNaRotacaoEVoltaParaALista() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        toca(controller.get(), 1);
        assertEquals(1, eventos("ea=conteudo_selecionado, el=Dinâmica"));
        // The update step runs after each pass, including the last one. Pass 0 checks the first
        // activity and pass 1 checks the recreated one, and a third instance exists when
        // onBackPressed runs.
        for (int i = 0; i < 2; i++, controller.recreate()) { // antes e depois da rotação
            assertNull(lista(controller.get()));
            assertTrue(formula(controller.get(), R.id.fragment_container).contains("F = m·a"));
            assertEquals("Dinâmica", controller.get().getSupportActionBar().getTitle());
        }

        // Back has to leave exactly one child in the container, and that child must hold the list
        // again.
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fragment_container)).getChildCount());
        assertNotNull(lista(controller.get()));
    }

    @Test
    @Config(qualifiers = "large")
    public void doisPaineisTrocamAFormulaAoLadoDaLista() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Before any tap the pane has no formula text, so the helper gives "".
        assertEquals("", formula(activity, R.id.formulaFragment));
        toca(activity, 0);
        assertTrue(formula(activity, R.id.formulaFragment).contains("Δs"));
        toca(activity, 2);
        assertTrue(formula(activity, R.id.formulaFragment).contains("Ec"));
        // The test expects the "large" qualifier to pick the two-pane layout. There ListFragment
        // uses single choice, so the last tapped row (2) stays checked.
        assertEquals(2, lista(activity).getCheckedItemPosition());
    }

    @Test
    public void menuAbrePoliticaDePrivacidade() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // After idling, the newest dialog has to be the privacy dialog, and its body sits in
        // android.R.id.message.
        shadowOf(activity).clickMenuItem(R.id.button_main_activity_menu_privacy_policy);
        shadowOf(Looper.getMainLooper()).idle();
        TextView mensagem = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.texto_politica_privacidade), mensagem.getText().toString());
    }

    @Test
    public void anuncioSomeDepoisDoClique() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // AdView as declared here extends TextView, so the cast and getText work.
        TextView anuncio = (TextView) controller.get().findViewById(R.id.adView);
        assertEquals("Anúncio", anuncio.getText().toString());

        // The click calls onAdLeftApplication. After two pause/resume cycles the banner must be
        // gone, and there must be exactly one click event.
        anuncio.performClick();
        controller.pause().resume().pause().resume();
        assertNull(controller.get().findViewById(R.id.adView));
        assertEquals(1, eventos("ec=anuncios, ea=clicado, el=admob"));
    }
}
