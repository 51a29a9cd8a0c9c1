/*
 * Shows a paged list of campaign modules and opens other screens when the adapter reports taps on
 * a row. onCreateView runs initViews, which sets up the list, reads the stored permissions and
 * asks for page 1. After that the scroll listener asks for later pages through loadPage and
 * fetchModules. Each good reply goes to appendModules, which adds the rows to the adapter and sets
 * the footer. currentPage, isLoading and totalPages are shared by the scroll listener, the reply
 * handler and restoreFailedPage, and they must move together so a failed next-page request can be
 * tried again.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModuleListAdapter;
import app.callback.ItemChangeListener;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.CampaignModuleViewModel;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DoctorListActivity;
import com.garmerel.cubit.activities.GifFinalListActivity;
import com.garmerel.cubit.activities.MaitainanceActivity;
import com.garmerel.cubit.activities.ModuleWiseGraphActivity;
import com.garmerel.cubit.activities.PosterFinalListActivity;
import com.garmerel.cubit.activities.VideoFinalListActivity;
import com.garmerel.cubit.helpers.custom_component.LinearPaginationScrollListener;
import com.garmerel.cubit.models.ModuleListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModuleListFragment extends Fragment implements ItemChangeListener<ModuleListModel.Data> {

    private ModuleListAdapter adapter;
    private Activity activity;
    private SharedPreferences sharedPreferences;
    /**
     * Filled in initViews by splitting the stored permission string. It stays empty when nothing
     * is stored, so every permission check in this class fails.
     */
    private ArrayList<String> permissions = new ArrayList();
    private RecyclerView recyclerView;
    private TextView emptyText;
    /**
     * Page most recently requested. loadMoreItems raises it before a next-page request, and
     * restoreFailedPage lowers it again if that request fails.
     */
    private int currentPage = 1;
    /**
     * True from the moment loadMoreItems starts a request until appendModules or restoreFailedPage
     * clears it. While it is true the scroll listener asks for nothing more.
     */
    private boolean isLoading = false;
    /**
     * Holds only the data list of the latest good reply, not every row loaded so far; the adapter
     * holds those.
     */
    private List<ModuleListModel.Data> moduleList = new ArrayList<>();
    /**
     * Upper bound read by loadMoreItems and appendModules before any reply has arrived.
     */
    private int totalPages = 10;
    private CampaignModuleViewModel viewModel;

    /**
     * Requests whatever page currentPage holds. The scroll listener raises it before calling, so
     * no page arithmetic happens here.
     */
    private void loadPage(String loadingType) {
        fetchModules(currentPage, loadingType);
    }

    @SuppressLint("FragmentLiveDataObserve")
    private void fetchModules(int page, String loadingType) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (NetworkUtils.isConnectionFast(activity)) {
                if (viewModel != null) {
                    if (permissions.contains("list-modules")) {
                        if (loadingType.equalsIgnoreCase("loadFirstPage")) ProgressHelper.showProgress(activity);
                        // The observer is bound to this fragment's lifecycle, so it gets no
                        // updates once the fragment is destroyed.
                        viewModel.getModuleList(page, sharedPreferences.getString(AppConstants.USER_CAMPAIGN_CODE, ""), sharedPreferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + sharedPreferences.getString(AppConstants.USER_ACCESS_TOKEN, " ")).observe(this, moduleListModel -> {
                            if (loadingType.equalsIgnoreCase("loadFirstPage"))
                                ProgressHelper.dismissProgress(activity);
                            // A null reply, a status other than 200 or a missing data list rolls
                            // back a next-page step before the view and dialog handling below. A
                            // first-page failure changes nothing here.
                            if (moduleListModel == null || moduleListModel.getStatus() != 200 || moduleListModel.getDataList() == null)
                                restoreFailedPage(loadingType);
                            if (moduleListModel != null) {
                                // Starts from the empty state, and only a 200 reply with data
                                // switches back to the list.
                                recyclerView.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                                // Statuses 400, 401, 403 and any other value except 200 and 503
                                // all show the server's message in the same dialog.
                                if (moduleListModel.getStatus() == 200) {
                                    if (moduleListModel.getDataList() != null) {
                                        moduleList = moduleListModel.getDataList();
                                        recyclerView.setVisibility(View.VISIBLE);
                                        emptyText.setVisibility(View.GONE);
                                        // This overwrites the placeholder or earlier page count,
                                        // so loadMoreItems stops at the server's last page.
                                        totalPages = moduleListModel.getMeta().getPagination().getTotal_pages();
                                        // page is the value captured when the request was made, so
                                        // the last-page check in appendModules uses the page that
                                        // was actually requested.
                                        appendModules(moduleList, page, loadingType);

                                    }
                                } else if (moduleListModel.getStatus() == 400)
                                    DialogHelper.showDialog(activity, requireActivity().getString(R.string.message), moduleListModel.getMessage(), null, null, false
                                            , false, getString(R.string.ok), getString(R.string.cancle));
                                else if (moduleListModel.getStatus() == 401)
                                    DialogHelper.showDialog(activity, requireActivity().getString(R.string.message), moduleListModel.getMessage(), null, null, false
                                            , false, getString(R.string.ok), getString(R.string.cancle));
                                else if (moduleListModel.getStatus() == 403)
                                    DialogHelper.showDialog(activity, requireActivity().getString(R.string.message), moduleListModel.getMessage(), null, null, false
                                            , false, getString(R.string.ok), getString(R.string.cancle));
                                else if (moduleListModel.getStatus() == 503) {
                                    // A 503 reply opens the maintenance screen and finishes the
                                    // host activity, which removes it from the back stack.
                                    Intent intent = new Intent(activity, MaitainanceActivity.class);
                                    startActivity(intent);
                                    activity.finish();
                                } else
                                    DialogHelper.showDialog(activity, requireActivity().getString(R.string.message), moduleListModel.getMessage(), null, null, false
                                            , false, getString(R.string.ok), getString(R.string.cancle));
                            } else {
                                // No reply model at all, so there is no server message to show,
                                // only a toast.
                                recyclerView.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                                Toast.makeText(activity, requireActivity().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Without "list-modules" no request is sent, and the list stays hidden
                        // behind the access-denied dialog.
                        recyclerView.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        DialogHelper.showDialog(activity, requireActivity().getString(R.string.message), requireActivity().getString(R.string.access_denied), null, null, false
                                , false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            } else {
                // The slow and offline cases also roll back a next-page step, because
                // loadMoreItems has already raised currentPage and set isLoading.
                restoreFailedPage(loadingType);
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(activity, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false
                        , false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            restoreFailedPage(loadingType);
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(activity, requireActivity().getString(R.string.no_internet_title), requireActivity().getString(R.string.no_internet_description), null, null, false
                    , false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Undoes loadMoreItems after a next-page request fails. It clears isLoading and steps
     * currentPage back, for example from 3 to 2, so the next scroll asks for page 3 again. A
     * first-page failure leaves the page at 1.
     */
    private void restoreFailedPage(String loadingType) {
        if (loadingType.equalsIgnoreCase("loadNextPage")) {
            isLoading = false;
            currentPage -= 1;
        }
    }

    /**
     * Needs activity to be set first, because the preferences, layout manager and adapter are all
     * built from it.
     */
    private void initViews(View view) {
        viewModel = ViewModelProviders.of(this).get(CampaignModuleViewModel.class);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        recyclerView = view.findViewById(R.id.recyclerViewModuleList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The stored value is one string joined by ", ". For example, "list-modules, list-doctors"
        // gives two entries. An empty string is skipped, because splitting it would give one empty
        // entry instead of an empty list.
        if (!(sharedPreferences.getString("permission_list", "").isEmpty())) {
            permissions = new ArrayList<String>(Arrays.asList(sharedPreferences.getString("permission_list", "").split(", ")));
        }

        // The adapter starts empty, and rows reach it only through appendModules. It gets the same
        // permissions list that this fragment checks.
        adapter = new ModuleListAdapter(activity, new ArrayList<>(), this, permissions);
        recyclerView.setAdapter(adapter);

        emptyText = view.findViewById(R.id.textNoRecords);
        emptyText.setVisibility(View.GONE);


        // The listener asks isLoading() before calling loadMoreItems. The flag is set here and
        // cleared in appendModules or when the next-page request fails.
        recyclerView.addOnScrollListener(new LinearPaginationScrollListener(linearLayoutManager) {
            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMoreItems() {
                // Stops at totalPages. With 3 pages, scrolling requests pages 2 and 3 and then
                // nothing more.
                if (currentPage < totalPages) {
                    isLoading = true;
                    currentPage += 1;
                    loadPage("loadNextPage");
                }
            }
        });

        // Resets the paging state before the first request, so a newly created view starts again
        // at page 1 with no rows.
        adapter.clearItems();
        moduleList.clear();
        currentPage = 1;

        // fetchModules runs the same checks again. Here they only decide whether page 1 is
        // requested at all.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (NetworkUtils.isConnectionFast(activity)) {
                loadPage("loadFirstPage");
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(activity, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false
                        , false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(activity, requireActivity().getString(R.string.no_internet_title), requireActivity().getString(R.string.no_internet_description), null, null, false
                    , false, getString(R.string.ok), getString(R.string.cancle));
        }

    }

    /**
     * Adds one page of rows to the adapter; the parameter hides the field of the same name. The
     * rows are first copied into a new list, so the adapter gets a list apart from the reply's own
     * list.
     */
    private void appendModules(List<ModuleListModel.Data> moduleList, int page, String loadingType) {

        List<ModuleListModel.Data> templateList_ = new ArrayList<>();
        for (int i = 0; i < moduleList.size(); i++) {
            templateList_.add(moduleList.get(i));
        }

        // Pages after the first call removeLoadingFooter before adding rows. Page 1 skips it
        // because no earlier page was shown.
        if (page != 1) {
            adapter.removeLoadingFooter();
        }
        //add items to the adapter
        adapter.addItems(templateList_, permissions);
        // check whether this is the last page or not
        if (page < totalPages) {
            // With totalPages 3, pages 1 and 2 pass "if" and page 3 passes "else".
            adapter.updateFooter("if");
        } else {
            adapter.updateFooter("else");
        }
        // Clearing isLoading here lets the scroll listener ask for the next page.
        isLoading = false;
        // An empty page hides the whole list, even if earlier pages have already been added to the
        // adapter.
        if (!moduleList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            moduleList.clear();
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /*implemented interface*/

    @Override
    public void onItemMoved(ModuleListModel.Data dataModel, int position) {
        // Acts only on an item that has a form master, and only when "list-doctors" is granted.
        // The add and edit flags sent along come from that form master's settings.
        if (dataModel != null) {
            if (dataModel.getForm_master() != null) {
                if (permissions.contains("list-doctors")) {
                    // DEFAULT_FLAG is a shared static, set just before each navigation in this
                    // class.
                    AppConstants.DEFAULT_FLAG = true;
                    Intent intent = new Intent(activity, DoctorListActivity.class);
                    intent.putExtra("dynamic_form_list", dataModel.getForm_master());
                    intent.putExtra("secondary_form", dataModel.getForms());
                    intent.putExtra("module_data", dataModel);
                    intent.putExtra("camp_id", sharedPreferences.getString(AppConstants.CAMPAIGN_ID, ""));
                    intent.putExtra(AppConstants.IS_DOCTOR_ADD, dataModel.getForm_master().getSettings().getCan_add());
                    intent.putExtra(AppConstants.IS_DOCTOR_EDIT, dataModel.getForm_master().getSettings().getCan_edit());
                    startActivity(intent);
                } else {
                    DialogHelper.showDialog(activity, requireActivity().getString(R.string.message), requireActivity().getString(R.string.access_denied), null, null, false
                            , false, getString(R.string.ok), getString(R.string.cancle));
                }
            }
        }
    }

    @Override
    public void onItemRemoved(ModuleListModel.Data dataModel, int position) {
        // Items without a form master are ignored. The type is matched ignoring case, and any type
        // other than image, gif or video only shows a toast.
        if (dataModel != null) {
            if (dataModel.getForm_master() != null) {
                // Set before the type check, so it is set even when the toast branch runs.
                AppConstants.DEFAULT_FLAG = true;
                if (dataModel.getType().equalsIgnoreCase("image")) {
                    Intent intent = new Intent(activity, PosterFinalListActivity.class);
                    // Preview passes IS_GENERATED, while onItemAdded passes IS_PROCESSED to the
                    // same target activities.
                    intent.putExtra(AppConstants.IS_FROM, AppConstants.IS_GENERATED);
                    intent.putExtra("dynamic_form_list", dataModel.getForm_master());
                    // The extra key is "campId" here but "camp_id" in onItemMoved, so each
                    // target reads its own key.
                    intent.putExtra("campId", sharedPreferences.getString(AppConstants.CAMPAIGN_ID, ""));
                    intent.putExtra("module_data", dataModel);
                    startActivity(intent);
                } else if (dataModel.getType().equalsIgnoreCase("gif")) {
                    AppConstants.DEFAULT_FLAG = true;
                    Intent intent = new Intent(activity, GifFinalListActivity.class);
                    intent.putExtra(AppConstants.IS_FROM, AppConstants.IS_GENERATED);
                    intent.putExtra("dynamic_form_list", dataModel.getForm_master());
                    intent.putExtra("campId", sharedPreferences.getString(AppConstants.CAMPAIGN_ID, ""));
                    intent.putExtra("module_data", dataModel);
                    startActivity(intent);
                } else if (dataModel.getType().equalsIgnoreCase("video")) {
                    AppConstants.DEFAULT_FLAG = true;
                    Intent intent = new Intent(activity, VideoFinalListActivity.class);
                    intent.putExtra(AppConstants.IS_FROM, AppConstants.IS_GENERATED);
                    intent.putExtra("dynamic_form_list", dataModel.getForm_master());
                    intent.putExtra("campId", sharedPreferences.getString(AppConstants.CAMPAIGN_ID, ""));
                    intent.putExtra("module_data", dataModel);
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, "Coming Soon", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onItemAdded(ModuleListModel.Data dataModel, int position) {
        if (dataModel != null) {
            if (dataModel.getForm_master() != null) {
                // Here DEFAULT_FLAG is set only in the three matched branches, so an unknown type
                // leaves it unchanged, unlike onItemRemoved.
                if (dataModel.getType().equalsIgnoreCase("image")) {
                    AppConstants.DEFAULT_FLAG = true;
                    Intent intent = new Intent(activity, PosterFinalListActivity.class);
                    intent.putExtra(AppConstants.IS_FROM, AppConstants.IS_PROCESSED);
                    intent.putExtra("dynamic_form_list", dataModel.getForm_master());
                    intent.putExtra("campId", sharedPreferences.getString(AppConstants.CAMPAIGN_ID, ""));
                    intent.putExtra("module_data", dataModel);
                    startActivity(intent);
                } else if (dataModel.getType().equalsIgnoreCase("gif")) {
                    AppConstants.DEFAULT_FLAG = true;
                    Intent intent = new Intent(activity, GifFinalListActivity.class);
                    intent.putExtra(AppConstants.IS_FROM, AppConstants.IS_PROCESSED);
                    intent.putExtra("dynamic_form_list", dataModel.getForm_master());
                    intent.putExtra("campId", sharedPreferences.getString(AppConstants.CAMPAIGN_ID, ""));
                    intent.putExtra("module_data", dataModel);
                    startActivity(intent);
                } else if (dataModel.getType().equalsIgnoreCase("video")) {
                    AppConstants.DEFAULT_FLAG = true;
                    Intent intent = new Intent(activity, VideoFinalListActivity.class);
                    intent.putExtra(AppConstants.IS_FROM, AppConstants.IS_PROCESSED);
                    intent.putExtra("dynamic_form_list", dataModel.getForm_master());
                    intent.putExtra("campId", sharedPreferences.getString(AppConstants.CAMPAIGN_ID, ""));
                    intent.putExtra("module_data", dataModel);
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, "Coming Soon", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onItemUpdated(ModuleListModel.Data dataModel, int position) {
        // Does not require a form master. It passes only the item's id and name to the graph
        // screen.
        if (dataModel != null) {
            AppConstants.DEFAULT_FLAG = true;
            Intent intent = new Intent(activity, ModuleWiseGraphActivity.class);
            intent.putExtra("campId", sharedPreferences.getString(AppConstants.CAMPAIGN_ID, ""));
            intent.putExtra("module_id", dataModel.getId());
            intent.putExtra("module_name", dataModel.getName());
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params are derived from the container for the
        // root view.
        View view = inflater.inflate(R.layout.fragment_module_list, null);
        // Must be set before initViews runs, since initViews uses it throughout.
        activity = getActivity();
        initViews(view);
        return view;
    }

}
