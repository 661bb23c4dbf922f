/*
 * Shows one formula layout, chosen by an index, inside a fixed frame so the inner view can be
 * swapped without replacing the fragment. The index comes from saved state first, then from the
 * arguments, and -1 stands for the blank layout. onCreateView builds the frame and loads the name
 * arrays; onStart and later calls to updateArticleView put the chosen layout into that frame.
 */
package com.calnolio.fisica;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FormulaFragment extends Fragment {

    /**
     * Each entry is a layout resource name, looked up by the same position that updateArticleView
     * receives.
     */
    String[] nomesArquivos;
    String[] nomesConteudos;
    /**
     * Stays -1 while no formula is chosen, which selects the blank layout.
     */
    int posicao = -1;
    int contador = 0;

    static final String ARG_POSITION = "position";
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A restored index wins over the arguments, because onStart reads the arguments only while
        // posicao is still -1.
        if (savedInstanceState != null) {
            posicao = savedInstanceState.getInt(ARG_POSITION);
        }

        view = inflater.inflate(R.layout.formula_branco, container, false);

        // A fórmula fica numa moldura fixa, a view que o FragmentManager conhece.
        FrameLayout moldura = new FrameLayout(getActivity());
        moldura.addView(view);

        // Carrega os arrays com os nomes dos arquivos e dos conteúdos.
        Resources res = getResources();
        nomesArquivos = res.getStringArray(R.array.nomes_arquivos);
        nomesConteudos = res.getStringArray(R.array.nomes_conteudos);

        return moldura;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Instancia a fórmula caso tenha sido passada via parametros.
        Bundle args = getArguments();
        // Both branches redraw. For example, a restored 3 with an argument of 1 shows 3.
        if ((args != null) && (posicao == -1)) {
            posicao = args.getInt(ARG_POSITION);
            updateArticleView(posicao);
        } else {
            updateArticleView(posicao);
        }
    }

    // Atualiza a fórmula com o index passado.
    public void updateArticleView(int posicao) {
        // Must run after onCreateView, since it needs nomesArquivos and the frame that holds view.
        this.posicao = posicao;
        int id;
        Activity activity = getActivity();

        // Define o layout com base na posição passada.
        if(posicao == -1)
            id = R.layout.formula_branco;
        else {
            String nomeFormula = nomesArquivos[posicao];

            // pesquisa o id do layout.
            id = getResources().getIdentifier(nomeFormula, "layout", "com.calnolio.fisica");
        }

        // Remove a view atual.
        ViewGroup parent = (ViewGroup) view.getParent();
        // The new view goes into the same slot; the frame holds only this view, so the index is 0.
        int index = parent.indexOfChild(view);
        parent.removeView(view);

        // Adiciona a nova view.
        view = activity.getLayoutInflater().inflate(id, parent, false);
        parent.addView(view, index);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is saved here so that onCreateView can restore it when the fragment is
        // recreated.
        outState.putInt(ARG_POSITION, posicao);

    }
}
