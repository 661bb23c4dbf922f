/*
 * Lists the names in the nomes_conteudos array and hands each tapped position to the host
 * activity. The host must implement conteudoSelecionadoListener, and it also reports whether the
 * layout has two panes.
 */
package com.calnolio.fisica;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListFragment extends android.support.v4.app.ListFragment {

    public interface conteudoSelecionadoListener {
        void conteudoSelecionado(int position);
        int getLayoutType();
    }

    conteudoSelecionadoListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host activity that doesn't implement the interface makes this cast throw
        // ClassCastException.
        listener = (conteudoSelecionadoListener) getActivity();

        // The activated row layout is what draws the checked row once single-choice mode is on.
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.nomes_conteudos)));

        // Com dois painéis, o conteúdo selecionado fica marcado.
        if (listener.getLayoutType() == MainActivity.LAYOUT_TWO_PANE)
            getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        listener.conteudoSelecionado(position);
    }
}
