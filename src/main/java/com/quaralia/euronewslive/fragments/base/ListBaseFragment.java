package com.quaralia.euronewslive.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import fr.sedona.lib.list.AdapterViewProvider;
import fr.sedona.lib.list.ManagedAdapter;
import fr.sedona.lib.view.AdapterLinearLayout;
import fr.sedona.volley.manager.ResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Décrivant le comportement par défaut d'un liste, et permettant de garder un code commun sur toutes les listes
 * Se baser sur cette dernière pour y rajouter des comportements
 *
 */
public abstract class ListBaseFragment<T> extends BaseFragment {
    /**
     * Common list behaviour for list, grid and AdapterLinearLayout screens. The layout must hold
     * the list under android.R.id.list. Results go through queryFinished, and subclasses can take
     * over each outcome with the onListResult hooks.
     */
    protected final static String LOG_TAG = "ListBaseFragment";

    //Le nombre de page courante et celle par défaut
    protected int pageCount;
    //L'adaptor utilisé par la liste
    protected ManagedAdapter<T> adapter;

    //Constante de layout
    protected abstract int getLayoutId();

    //Récupération du contenu du message si erreur ou liste vide
    protected abstract String getEmptyTextMessage();
    protected abstract int getEmptyImageMessage();

    protected abstract String getErrorTextMessage();
    protected abstract int getErrorImageMessage();

    //La liste associée au layout
    private GridView gridView;
    private ListView listView;
    private AdapterLinearLayout linearListView;

    //LOAD
    public void queryFinished(int idQuery, ResultInfo resultInfo, List<T> datas) {
        // Same stale-result rule as canProcessQueryResult: only the latest useQueryId request is
        // handled, and only while attached.
        if (getActivity() != null && idQuery == currentQueryId) {
            hideCenterWaiting();
            //Dans le cas ou le chargement se passe bien
            if (resultInfo.isSuccess() && datas != null) {
                //Si le résultat est vide
                if (datas.size() == 0) {
                    //Si la fonction onListResultEmpty retourne false, le comportement par défaut est déclenché
                    if (!onListResultEmpty()) {
                        //affichage du message du vide
                        if (adapter.getItemsCount() == 0)
                            showErrorMessage(getEmptyTextMessage(), getEmptyImageMessage());
                        //Désactivation du loader de bas de page
                        adapter.displayNextWaitingLoader(false);
                    } //Sinon c'est le développeur qui a la main, il fera ce qu'il souhaite grâce à « onListResultEmpty »
                }
                //Dans le cas où des données ont été reçues
                else {
                    //Si la fonction onListResultSuccess lance le comportement par défaut
                    if (!onListResultSuccess())
                        adapter.addDatas(datas);
                }
            //Si le chargement est une erreur
            } else {
                //On appelle la fonction qui regarde si le comportement doit être par défaut
                boolean defaultBehaviour = onListResultError(resultInfo.codeQuery, adapter.getItemsCount() == 0);
                //Si le comportement par défaut n'est pas désactivé, on le lance
                if (!defaultBehaviour) {
                    // An error stops paging. The error message shows only when nothing was loaded
                    // before, so a failure on a later page keeps the items already shown.
                    adapter.displayNextWaitingLoader(false);
                    if (adapter.getItemsCount() == 0)
                        showErrorMessage(getErrorTextMessage(), getErrorImageMessage());
                }
            }
        }
    }

    /**
     * Pour surcharger le comportement par défaut en cas de liste vide
     * @return si vrai, le comportement par défaut est désactivé (et ne sera par conséquents pas appelées les fonctions relatives a
     *         l'adapter
     */
    protected boolean onListResultEmpty() {
        // Return true to handle an empty result yourself. Then the empty message and stopping the
        // page loader are skipped.
        return false;
    }

    /**
     * Comportement par défaut lorsqu'une liste se passe correctement
     * @return si vrai, le comportement par défaut est désactivé (et donc l'ajout on ajoutera pas les données ^^)
     */
    protected boolean onListResultSuccess() {
        // Return true to handle received items yourself. Then they are not added to the adapter.
        return false;
    }

    /**
     * Comportement par défaut lorsqu'une liste se passe mal
     * @return si vrai, le comportement par défaut est désactivé (le display waitingLoader ne sera pas appelé, pas le message d'erreur)
     */
    protected boolean onListResultError(ResultInfo.CODE_QUERY codeQuery, boolean firstPage) {
        // firstPage is true when the adapter holds no items yet. Return true to skip stopping the
        // loader and showing the error message.
        return false;
    }

    //Retourne la liste courante (liste, liste linéaire ou grille)
    protected View getListView() {
        // Only one of the three is set in onCreateView. Returns null when android.R.id.list is
        // none of these types.
        return listView != null ? listView : linearListView != null ? linearListView : gridView != null ? gridView : null;
    }

    /**
     * Next page pre-increments, e.g. pageCount 3 gives 4. Otherwise it resets to 1 and returns 1.
     */
    protected int getPageCount(boolean nextPage) {
        //Récupération du nombre de page en fonction de l'action
        return nextPage ? ++pageCount : (pageCount = 1);
    }

    @Override
    protected int useQueryId() {
        // Clears any previous empty/error message before a new request, so it does not stay
        // visible under fresh results.
        hideErrorMessage();
        return super.useQueryId();
    }

    //Permet d'ajouter l'action di griClic sur la cellule et donc créer un lien avec le builder de base
    private void setCellClickListener()
    {
        //La cellule est clickable
        if (listView != null) {
            listView.setOnItemClickListener(getCellClickListener());
        } else if (linearListView != null) {
            linearListView.setOnItemClickListener(getCellClickListener());
        } else if (gridView != null) {
            gridView.setOnItemClickListener(getCellClickListener());
        }
    }

    protected abstract AdapterViewProvider getAdapterCellBuilder();
    protected abstract AdapterView.OnItemClickListener getCellClickListener();

    /*
        Création de la vue
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        //Pointer sur la vue de base
        View root = layoutInflater.inflate(getLayoutId(),null);
        //Réinitialisation du compteur de page
        pageCount = 1;
        //Récupération de la vue associée
        View list = root.findViewById(android.R.id.list);
        //Création de l'adaptor, initialiser avec une liste VIDE
        adapter = new ManagedAdapter<>(new ArrayList<T>());
        //Création du lien avec le builder de l'adaptor
        adapter.setListCellBuilder(getAdapterCellBuilder());

        //Intialisation des vues
        loadEmptyLayout(root);
       //Récupération de la liste utilisée
        if (list instanceof ListView) {
            // The adapter must already exist here, because the AdapterLinearLayout branch takes
            // its scroll-end listener.
            listView = (ListView)list;
        } else if (list instanceof AdapterLinearLayout) {
            linearListView = (AdapterLinearLayout)list;
            linearListView.setOnScrollEndedListener(adapter.getScrollEndListener(true));
        } else if (list instanceof GridView) {
            gridView = (GridView)list;
        }
        // Attaches to whichever list type was found; nothing is attached if none matched.
        setAdapter(adapter);

        //On met le lien entre le builder de la cellule et la cellule
        setCellClickListener();

        //Récupération de la vue
        return root;
    }

    /**
     * Associe l'adaptor à la liste courante
     */
    public void setAdapter(ManagedAdapter<T> newAdapter) {
        if (listView != null) {
            listView.setAdapter(newAdapter);
        }

        if (linearListView != null) {
            linearListView.setAdapter(newAdapter);
        }

        if (gridView != null) {
            gridView.setAdapter(newAdapter);
        }
    }

    //Supprime le séparateur de la liste
    public void removeListSeparator() {
        if (listView != null) {
            listView.setDividerHeight(0);
            listView.setDivider(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
