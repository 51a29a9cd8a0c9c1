/*
 * Acts as the home screen: on every resume it checks connectivity, asks the server for the minimum
 * Android version, then loads the campaign whose permission names decide which drawer items,
 * bottom tabs, speed-dial entries and starting fragment are shown. Control runs onCreate →
 * initViews, which binds views, opens preferences and hides every optional control, then onResume
 * → checkAppVersion → loadCampaign → applyCampaignData. The fields campaign, permissions,
 * preferences and editor are shared by these steps and by the click handlers, which read campaign
 * data only after a load has succeeded. The static DEFAULT_FLAG is set before opening other
 * screens and read when speed-dial entries are rebuilt.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.garmerel.cubit.R;
import com.garmerel.cubit.models.CampaignModel;

import app.databinding2.DrawerMainBinding;
import app.activity.ModuleListFragment;
import app.activity.MyActivityFragment;
import app.activity.TeamActivityFragment;
import app.helpers.DeviceUtils;
import app.helpers.DensityUtils;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.AppVersionViewModel;
import app.viewmodel.CampaignModuleViewModel;
import app.viewmodel.LogoutViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.constants.AppConstants.ADD_EDIT_DOCTOR;
import static app.constants.AppConstants.ADD_TYPE;
import static app.constants.AppConstants.DEFAULT_FLAG;
import static app.constants.AppConstants.IS_USER_LOGIN;
import static app.constants.AppConstants.USER_ACCESS_TOKEN;
import static app.constants.AppConstants.USER_CAMPAIGN_CODE;
import static app.constants.AppConstants.USER_FIRST_NAME;
import static app.constants.AppConstants.USER_TOKEN_TYPE;

/**
 * Implements the bottom-navigation and speed-dial listener interfaces so both callbacks arrive
 * here; initViews registers this instance with each view.
 */
public class DashboardActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, SpeedDialView.OnActionSelectedListener {

    /**
     * Single status area reused for every error, slow-connection, offline and no-data message;
     * many paths only toggle its visibility and keep whatever text it last held.
     */
    private TextView statusText;
    /**
     * Holds the last response that came back with status 200; the drawer, speed-dial and
     * form-opening handlers call campaign.getData() directly, so they rely on a successful load
     * having happened first.
     */
    private CampaignModel campaign = null;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Both set in initViews before onResume runs; the single editor is reused for every write in
     * this class.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Permission names parsed back from the stored comma-joined string; it starts empty and is
     * replaced only when the stored string is non-empty, so a campaign with no permissions leaves
     * the list from an earlier load in place.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    private CampaignModuleViewModel campaignViewModel;
    private AppVersionViewModel appVersionViewModel;
    private BottomNavigationView bottomNavigation;
    private SpeedDialView speedDial;

    /**
     * Replaces whatever sits in fragment_container; returns true so onNavigationItemSelected can
     * pass the result through and have the tab marked selected, and false only for a null
     * fragment.
     */
    private boolean switchFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            // commit schedules the replace on the main thread rather than running it immediately,
            // so the new fragment is not yet attached when this returns.
            transaction.commit();
            return true;
        }

        return false;
    }

    private void setupNavigationListener() {
        // Drawer click handler: it syncs check marks by hand, routes the id to handleDrawerItem,
        // then closes the drawer.
        navigationView.setNavigationItemSelectedListener(menuItem -> {

            // Group 0 is made non-checkable, then each item's checked flag is set so only the
            // tapped id is true.
            navigationView.getMenu().setGroupCheckable(0, false, true);
            for (int i = 0; i < navigationView.getMenu().size(); i++) {
                MenuItem item = navigationView.getMenu().getItem(i);
                item.setChecked(item.getItemId() == menuItem.getItemId());
            }

            // Handle drawer item click
            handleDrawerItem(menuItem.getItemId());

            // Close drawer
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }

            // Returning false tells NavigationView not to mark the tapped item as selected itself.
            return false;
        });
    }

    /**
     * number is a form index, the same value used as the speed-dial item id, so it selects the
     * form list entry passed to the next screen.
     */
    private void openAddEditDoctor(int number) {
        // DEFAULT_FLAG is a shared static; setting it here arms the removal of non-addable
        // speed-dial entries the next time applyCampaignData runs.
        DEFAULT_FLAG = true;
        Intent intent = new Intent(DashboardActivity.this, AddEditDoctorActivity.class);
        // The form is cast to Parcelable to go into the extras; a form class that does not
        // implement it throws ClassCastException here.
        intent.putExtra("dynamic_form_list", (Parcelable) campaign.getData().getForms().get(number));
        intent.putExtra("campId", campaign.getData().getId());
        intent.putExtra(ADD_EDIT_DOCTOR, ADD_TYPE);
        startActivity(intent);
    }

    /**
     * Version gate that runs before the campaign load; only a 200 response leads on to
     * loadCampaign. The header is token type, a space and the access token, so with neither stored
     * it becomes three spaces.
     */
    private void checkAppVersion() {
        if (appVersionViewModel != null) {
            // The progress indicator is dismissed first thing in the observer, whatever the
            // response.
            ProgressHelper.showProgress(DashboardActivity.this);
            appVersionViewModel.loadAppVersion(preferences.getString(USER_TOKEN_TYPE, " ")
                            + " " + preferences.getString(USER_ACCESS_TOKEN, " "))
                    .observe(DashboardActivity.this, response -> {
                        ProgressHelper.dismissProgress(DashboardActivity.this);
                        if (response != null) {
                            if (response.getStatus() == 200) {
                                // A 200 response with null data does nothing more: no update
                                // screen and no campaign load.
                                if (response.getData() != null) {
                                    if (response.getData().getAppSettings().getAndroid_version() != null) {
                                        // The installed version code is compared with the server
                                        // value parsed as an int: installed 12 against "14" opens
                                        // the update screen and finishes, while 12 against "12" or
                                        // "10" goes on to loadCampaign. A non-numeric string makes
                                        // parseInt throw NumberFormatException.
                                        if (DeviceUtils.getAppVersionCode(this) < Integer.parseInt(response.getData().getAppSettings().getAndroid_version())) {
                                            startActivity(new Intent(this, ActivityUpdateApp.class));
                                            finish();
                                        } else {
                                            loadCampaign();
                                        }
                                    } else {
                                        loadCampaign();
                                    }
                                }
                            } else if (response.getStatus() == 400) {
                                // 400, 401 and 403 are handled alike: message in the status area
                                // plus an OK dialog with no action.
                                statusText.setText(response.getMessage());
                                statusText.setVisibility(View.VISIBLE);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message),
                                        response.getMessage(), null,
                                        null, false, false,
                                        getString(R.string.ok), getString(R.string.cancle));
                            } else if (response.getStatus() == 401) {
                                statusText.setText(response.getMessage());
                                statusText.setVisibility(View.VISIBLE);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message),
                                        response.getMessage(), null,
                                        null, false, false,
                                        getString(R.string.ok), getString(R.string.cancle));
                            } else if (response.getStatus() == 403) {
                                statusText.setText(response.getMessage());
                                statusText.setVisibility(View.VISIBLE);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message),
                                        response.getMessage(), null,
                                        null, false, false,
                                        getString(R.string.ok), getString(R.string.cancle));
                            } else if (response.getStatus() == 503) {
                                // 503 replaces this screen with the maintenance screen; finish
                                // keeps the dashboard off the back stack.
                                startActivity(new Intent(DashboardActivity.this, MaitainanceActivity.class));
                                finish();
                            } else {
                                statusText.setText(response.getMessage());
                                statusText.setVisibility(View.VISIBLE);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message),
                                        response.getMessage(), null,
                                        null, false, false,
                                        getString(R.string.ok), getString(R.string.cancle));
                            }
                        } else {
                            // A null response is treated as a connection failure.
                            statusText.setText(getResources().getString(R.string.unable_to_connect));
                            statusText.setVisibility(View.VISIBLE);
                            Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    /**
     * Checks for a network, then for a fast connection, before sending the stored campaign code
     * with the same "type token" header; each failed check only shows its message and dialog, and
     * nothing retries.
     */
    private void loadCampaign() {
        if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
            if (NetworkUtils.isConnectionFast(DashboardActivity.this)) {
                if (campaignViewModel != null) {
                    campaignViewModel.loadCampaign(preferences.getString(USER_CAMPAIGN_CODE, ""),
                            preferences.getString(USER_TOKEN_TYPE, " ")
                                    + " " + preferences.getString(USER_ACCESS_TOKEN, " ")).observe(DashboardActivity.this, body -> {
                        if (body != null) {
                            if (body.getStatus() == 200) {
                                // Only a 200 response reaches applyCampaignData, which rebuilds
                                // the whole permission-driven UI.
                                applyCampaignData(body);
                            } else if (body.getStatus() == 400) {
                                statusText.setText(body.getMessage());
                                statusText.setVisibility(View.VISIBLE);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message),
                                        body.getMessage(), null,
                                        null, false, false,
                                        getString(R.string.ok), getString(R.string.cancle));
                            } else if (body.getStatus() == 401) {
                                statusText.setText(body.getMessage());
                                statusText.setVisibility(View.VISIBLE);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message),
                                        body.getMessage(), null,
                                        null, false, false,
                                        getString(R.string.ok), getString(R.string.cancle));
                            } else if (body.getStatus() == 403) {
                                statusText.setText(body.getMessage());
                                statusText.setVisibility(View.VISIBLE);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message),
                                        body.getMessage(), null,
                                        null, false, false,
                                        getString(R.string.ok), getString(R.string.cancle));
                            } else if (body.getStatus() == 503) {
                                // As in checkAppVersion, 503 swaps to the maintenance screen and
                                // ends this one.
                                startActivity(new Intent(DashboardActivity.this, MaitainanceActivity.class));
                                finish();
                            } else {
                                statusText.setText(body.getMessage());
                                statusText.setVisibility(View.VISIBLE);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message),
                                        body.getMessage(), null,
                                        null, false, false,
                                        getString(R.string.ok), getString(R.string.cancle));
                            }
                        } else {
                            statusText.setText(getResources().getString(R.string.unable_to_connect));
                            statusText.setVisibility(View.VISIBLE);
                            Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                statusText.setText(getString(R.string.slow_connection_message));
                statusText.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(DashboardActivity.this,
                        getString(R.string.slow_connection),
                        getString(R.string.slow_connection_message), null,
                        null, false, false, getString(R.string.ok),
                        getString(R.string.cancle));
            }
        } else {
            statusText.setText(getString(R.string.no_internet_description));
            statusText.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(DashboardActivity.this, getResources().getString(R.string.no_internet_title),
                    getResources().getString(R.string.no_internet_description), null,
                    null, false, false,
                    getString(R.string.ok), getString(R.string.cancle));

        }
    }

    /**
     * Needs a network and a fast connection; otherwise only a dialog is shown and the stored
     * session is left untouched.
     */
    private void logout() {
        if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
            if (NetworkUtils.isConnectionFast(DashboardActivity.this)) {
                // ViewModelProviders scopes the view model to this activity, so repeated logouts
                // get the same instance.
                LogoutViewModel logoutViewModel = ViewModelProviders.of(DashboardActivity.this).get(LogoutViewModel.class);
                ProgressHelper.showProgress(DashboardActivity.this);
                if (logoutViewModel != null) {
                    logoutViewModel.logout(preferences.getString(USER_TOKEN_TYPE, " ") +
                            " " + preferences.getString(USER_ACCESS_TOKEN, " ")).observe(DashboardActivity.this,
                            newsResponse -> {
                                ProgressHelper.dismissProgress(DashboardActivity.this);
                                if (newsResponse != null) {
                                    if (newsResponse.getStatus() == 200) {
                                        Toast.makeText(DashboardActivity.this, newsResponse.getMessage(), Toast.LENGTH_LONG).show();
                                        // commit writes the logged-out flag synchronously, so it
                                        // is stored before the login screen starts.
                                        editor.putBoolean(IS_USER_LOGIN, false);
                                        editor.commit();
                                        // ClearSessionTask runs on its own thread and is not
                                        // awaited; the login screen opens and this activity
                                        // finishes straight away.
                                        new Thread(new ClearSessionTask(this)).start();
                                        startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
                                        finish();
                                    } else if (newsResponse.getStatus() == 400) {
                                        // Logout failures show the server message in a dialog but,
                                        // unlike the load paths, leave the status area alone.
                                        DialogHelper.showDialog(this, getResources().getString(R.string.message), newsResponse.getMessage(), null,
                                                null, false, false,
                                                getString(R.string.ok), getString(R.string.cancle));
                                    } else if (newsResponse.getStatus() == 401) {
                                        DialogHelper.showDialog(this, getResources().getString(R.string.message), newsResponse.getMessage(), null,
                                                null, false, false,
                                                getString(R.string.ok), getString(R.string.cancle));
                                    } else if (newsResponse.getStatus() == 403) {
                                        DialogHelper.showDialog(this, getResources().getString(R.string.message), newsResponse.getMessage(), null,
                                                null, false, false,
                                                getString(R.string.ok), getString(R.string.cancle));
                                    } else if (newsResponse.getStatus() == 503) {
                                        startActivity(new Intent(DashboardActivity.this, MaitainanceActivity.class));
                                        finish();
                                    } else {
                                        DialogHelper.showDialog(this, getResources().getString(R.string.message), newsResponse.getMessage(), null,
                                                null, false, false,
                                                getString(R.string.ok), getString(R.string.cancle));
                                    }
                                } else {
                                    // A null response only toasts; the user stays logged in.
                                    Toast.makeText(DashboardActivity.this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            } else {
                DialogHelper.showDialog(DashboardActivity.this, getString(R.string.slow_connection),
                        getString(R.string.slow_connection_message), null,
                        null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            DialogHelper.showDialog(DashboardActivity.this, getResources().getString(R.string.no_internet_title),
                    getResources().getString(R.string.no_internet_description), null,
                    null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Turns a campaign response into UI state: it stores permission names, derives the permissions
     * list, toggles drawer items, builds speed-dial entries from forms and picks the
     * bottom-navigation layout and first fragment.
     */
    private void applyCampaignData(CampaignModel body) {
        if (body != null) {
            campaign = body;
            if (campaign.getData() != null) {
                // Names are collected in list order; a null or empty permission list leaves this
                // empty.
                List<String> permission_list = new ArrayList<>();
                if (campaign.getData().getPermissionsClassList() != null
                        && !campaign.getData().getPermissionsClassList().isEmpty()) {

                    for (int i = 0; i < campaign.getData().getPermissionsClassList().size(); i++) {
                        permission_list.add(
                                campaign.getData().getPermissionsClassList().get(i).getName()
                        );
                    }
                }

                String permission = "";
                if (!permission_list.isEmpty()) {
                    // List.toString gives the bracketed form: ["create-doctors", "list-modules"]
                    // becomes "[create-doctors, list-modules]".
                    permission = permission_list.toString();
                }

                if (!permission.toString().isEmpty()) {
                    // Strip the surrounding brackets of the list's string form
                    String permissionString = permission.substring(1);
                    // After dropping the first and last characters the stored value is
                    // "create-doctors, list-modules".
                    permissionString = permissionString.substring(0, permissionString.length() - 1);
                    editor.putString("permission_list", permissionString);
                } else {
                    editor.putString("permission_list", "");
                }

                // commit updates the stored value before the read just below, which rebuilds
                // permissions from it.
                editor.commit();

                if (!preferences.getString("permission_list", "").isEmpty()) {
                    // Splitting on ", " reverses the join, giving back the two names; a name that
                    // itself contains ", " would come back as two entries.
                    permissions = new ArrayList<String>(Arrays.asList(preferences
                            .getString("permission_list", "").split(", ")));
                }

                // The speed dial is shown (show) or hidden (hide): it is visible only with
                // the create-doctors permission.
                if (permissions.contains("create-doctors")) {
                    speedDial.show();
                } else {
                    speedDial.hide();
                }

                // Feedback entry in the drawer is tied to the user-feedback permission.
                if (permissions.contains("user-feedback")) {
                    navigationView.getMenu().findItem(R.id.nav_feedback).setVisible(true);
                } else {
                    navigationView.getMenu().findItem(R.id.nav_feedback).setVisible(false);
                }

                // The communication entry in the drawer is tied to the user-post-list permission.
                if (permissions.contains("user-post-list")) {
                    navigationView.getMenu().findItem(R.id.nav_hocommuncation).setVisible(true);
                } else {
                    navigationView.getMenu().findItem(R.id.nav_hocommuncation).setVisible(false);
                }

                // Each form's list index becomes its speed-dial id, which onActionSelected and
                // openAddEditDoctor use to look the form up again, so ids and list positions must
                // stay aligned. Forms with null settings are skipped.
                if (campaign.getData().getForms() != null) {
                    if (!campaign.getData().getForms().isEmpty()) {
                        for (int i = 0; i < campaign.getData().getForms().size(); i++) {
                            if (campaign.getData().getForms().get(i).getSettings() != null) {
                                if (campaign.getData().getForms().get(i).getSettings().getCan_add()) {
                                    // Only forms whose settings allow adding get an entry,
                                    // labelled with the form name.
                                    SpeedDialActionItem.Builder newSpeedDialItem
                                            = new SpeedDialActionItem.Builder(i, R.drawable.ic_add_black_24dp);
                                    newSpeedDialItem.setLabel(campaign.getData().getForms().get(i).getName());
                                    newSpeedDialItem.setFabImageTintColor(getResources().getColor(R.color.text_color_dark_black));
                                    newSpeedDialItem.setLabelColor(getResources().getColor(R.color.text_color_dark_black));
                                    // An entry whose id is already shown replaces it, so loading
                                    // the campaign again adds no second copy.
                                    speedDial.addActionItem(newSpeedDialItem.create());
                                } else {
                                    // A form that cannot be added has its id removed, but only
                                    // after DEFAULT_FLAG was set by leaving for another screen and
                                    // only when the dial holds any items.
                                    if (DEFAULT_FLAG) {
                                        if (!speedDial.getActionItems().isEmpty()) {
                                            speedDial.removeActionItemById(i);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty form list hides the dial even when create-doctors showed it
                        // above.
                        speedDial.hide();
                    }
                }

                // Layout choice by permission set: all three give three tabs, list-modules with
                // user-my-activity gives two, user-team-activity alone gives the team screen with
                // no bar, anything else shows no data. For example {list-modules,
                // user-team-activity} lacks user-my-activity and falls through to the team-only
                // branch.
                if (permissions.contains("list-modules") && permissions.contains("user-my-activity")
                        && permissions.contains("user-team-activity")) {
                    FrameLayout layout = findViewById(R.id.fragment_container);
                    // Fresh params carry only the full size and a bottom margin of 60 dp converted
                    // to pixels, so the visible bar does not cover the fragment.
                    ConstraintLayout.LayoutParams parms = new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    parms.setMargins(0, 0, 0, DensityUtils.dpToPx(60));
                    layout.setLayoutParams(parms);
                    bottomNavigation.setVisibility(View.VISIBLE);
                    bottomNavigation.getMenu().findItem(R.id.navigation_module_list).setVisible(true);
                    bottomNavigation.getMenu().findItem(R.id.navigation_my_activity).setVisible(true);
                    bottomNavigation.getMenu().findItem(R.id.navigation_team_activity).setVisible(true);

                    // The module tab is checked by hand and its fragment loaded, since setChecked
                    // does not fire the selection listener.
                    bottomNavigation.getMenu().findItem(R.id.navigation_module_list).setChecked(true);
                    setTitle(getString(R.string.home));
                    switchFragment(new ModuleListFragment());
                } else if (permissions.contains("list-modules") && permissions.contains("user-my-activity")) {
                    FrameLayout layout = findViewById(R.id.fragment_container);
                    ConstraintLayout.LayoutParams parms = new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    parms.setMargins(0, 0, 0, DensityUtils.dpToPx(60));
                    layout.setLayoutParams(parms);
                    bottomNavigation.setVisibility(View.VISIBLE);
                    bottomNavigation.getMenu().findItem(R.id.navigation_module_list).setVisible(true);
                    bottomNavigation.getMenu().findItem(R.id.navigation_my_activity).setVisible(true);
                    bottomNavigation.getMenu().findItem(R.id.navigation_team_activity).setVisible(false);
                    bottomNavigation.getMenu().findItem(R.id.navigation_module_list).setChecked(true);
                    setTitle(getString(R.string.home));
                    switchFragment(new ModuleListFragment());
                } else if (permissions.contains("user-team-activity")) {
                    // With no bar the dial is hidden too, whatever create-doctors set above.
                    speedDial.hide();
                    bottomNavigation.setVisibility(View.GONE);
                    setTitle(getString(R.string.nav_team_activity));
                    bottomNavigation.getMenu().findItem(R.id.navigation_module_list).setVisible(false);
                    bottomNavigation.getMenu().findItem(R.id.navigation_my_activity).setVisible(false);
                    bottomNavigation.getMenu().findItem(R.id.navigation_team_activity).setVisible(true);
                    switchFragment(new TeamActivityFragment());
                } else {
                    // No usable combination: nothing is loaded into the container, which onResume
                    // left blank.
                    speedDial.hide();
                    setTitle(getString(R.string.home));
                    bottomNavigation.setVisibility(View.GONE);
                    statusText.setText(getString(R.string.no_data_found));
                    statusText.setVisibility(View.VISIBLE);
                }

            } else {
                // Reached when the response has no data object.
                statusText.setText(getString(R.string.no_data_found));
                statusText.setVisibility(View.VISIBLE);
            }
        } else {
            statusText.setText(getString(R.string.no_data_found));
            statusText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Routes drawer ids; feedback and communication read campaign data and set DEFAULT_FLAG before
     * leaving, and any other id does nothing.
     */
    private void handleDrawerItem(int itemId) {
        switch (itemId) {
            case R.id.nav_feedback:
                DEFAULT_FLAG = true;
                // Feedback opens only when the campaign id is present; otherwise the tap has no
                // effect.
                if (campaign.getData().getId() != null) {
                    Intent intent = new Intent(DashboardActivity.this, FeedbackActivity.class);
                    intent.putExtra("campaign_id", campaign.getData().getId());
                    startActivity(intent);
                }
                break;

            case R.id.nav_logout:
                // Logout goes through a Yes/No confirmation; logout runs only on the positive
                // choice.
                DialogHelper.showDialog(DashboardActivity.this, getResources().getString(R.string.message),
                        getString(R.string.logout_message), () -> logout(),
                        null, false, true,
                        getString(R.string.yes), getString(R.string.no));
                break;

            case R.id.nav_hocommuncation:
                DEFAULT_FLAG = true;
                Intent intent = new Intent(DashboardActivity.this, HoCommunicationActivity.class);
                // Unlike feedback, this passes the campaign id without checking it.
                intent.putExtra("campId", campaign.getData().getId());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Binds every view and listener and sets the hidden starting state that applyCampaignData
     * later reveals.
     */
    private void initViews() {
        // The binding inflates activity_dashboard and sets it as content, replacing the view set
        // in onCreate; every view reference here comes from this inflation.
        DrawerMainBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_dashboard);


        campaignViewModel = ViewModelProviders.of(DashboardActivity.this).get(CampaignModuleViewModel.class);
        appVersionViewModel = ViewModelProviders.of(DashboardActivity.this).get(AppVersionViewModel.class);

        Toolbar toolbar = binding.appBarMain.toolbar;
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.home));

        drawerLayout = binding.drawerLayout;
        navigationView = binding.navView;
        // Shows the numeric version code from DeviceUtils, the same value checkAppVersion
        // compares.
        binding.versionText.setText("Version: " + DeviceUtils.getAppVersionCode(DashboardActivity.this));
        statusText = binding.appBarMain.contentMain.textNoRecords;
        statusText.setVisibility(View.GONE);

        speedDial = binding.appBarMain.speedDial;
        // The dial stays hidden until permissions allow it.
        speedDial.hide();

        speedDial.setOnActionSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);


        // Preferences must exist before the header below reads the campaign code and user name,
        // and before onResume issues requests.
        preferences = PreferenceManager.getDefaultSharedPreferences(DashboardActivity.this);
        editor = preferences.edit();

        drawerLayout.addDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open state.
        toggle.syncState();

        navigationView.getMenu().setGroupCheckable(0, false, true);
        View hView = navigationView.getHeaderView(0);
        TextView textViewCampCode = (TextView) hView.findViewById(R.id.textViewCampCode);
        TextView textViewUserName = (TextView) hView.findViewById(R.id.textViewUserName);

        // Html.fromHtml renders the label in bold with the stored value appended.
        textViewCampCode.setText(Html.fromHtml("<b>Campaign Code:</b> " + preferences.getString(USER_CAMPAIGN_CODE, "")));
        textViewUserName.setText(Html.fromHtml("<b>Username:</b> " + preferences.getString(USER_FIRST_NAME, "")));


        // Permission-gated drawer items start hidden until a campaign load reveals them.
        navigationView.getMenu().findItem(R.id.nav_feedback).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_hocommuncation).setVisible(false);

        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        // Every tab and the bar itself start hidden until applyCampaignData picks a layout.
        bottomNavigation.getMenu().findItem(R.id.navigation_module_list).setVisible(false);
        bottomNavigation.getMenu().findItem(R.id.navigation_my_activity).setVisible(false);
        bottomNavigation.getMenu().findItem(R.id.navigation_team_activity).setVisible(false);
        bottomNavigation.setVisibility(View.GONE);

        setupNavigationListener(); // Setup navigation listener

    }

    /**
     * Handles tab taps; the returned value from switchFragment marks the tab selected, and unknown
     * ids return false.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Fragment fragment = null;

        switch (item.getItemId()) {
            case R.id.navigation_module_list:
                setTitle(getString(R.string.home));
                // Other tabs hide the dial, so returning to modules re-applies the create-doctors
                // rule.
                if (permissions.contains("create-doctors")) {
                    speedDial.show();
                } else {
                    speedDial.hide();
                }
                if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                    statusText.setVisibility(View.GONE);
                    fragment = new ModuleListFragment();
                } else {
                    // Offline, a blank fragment replaces the content and the status area shows
                    // with whatever text it last had; the connection is checked for presence only,
                    // not speed.
                    statusText.setVisibility(View.VISIBLE);
                    fragment = new Fragment();
                }

                return switchFragment(fragment);

            case R.id.navigation_my_activity:
                setTitle(getString(R.string.nav_my_activity));
                speedDial.hide();
                if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                    statusText.setVisibility(View.GONE);
                    fragment = new MyActivityFragment();
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    fragment = new Fragment();
                }
                return switchFragment(fragment);
            case R.id.navigation_team_activity:
                setTitle(getString(R.string.nav_team_activity));
                speedDial.hide();

                if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                    statusText.setVisibility(View.GONE);
                    fragment = new TeamActivityFragment();
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    fragment = new Fragment();
                }
                return switchFragment(fragment);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it asks to exit, with finish as the positive
        // action.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            DialogHelper.showDialog(DashboardActivity.this, getResources().getString(R.string.message),
                    "Are you sure you want to exit?", DashboardActivity.this::finish,
                    null, true, true,
                    getString(R.string.yes), getString(R.string.no));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews sets the content again through data binding, so the views bound there are the
        // ones in use.
        setContentView(R.layout.activity_dashboard);
        initViews();

        // Runs on every creation of this activity.
        DeviceUtils.openAutoStartSettings(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        // The menu's filter action is always hidden on this screen.
        filterItem.setVisible(false);
        return true;
    }

    /**
     * Every resume first empties the container with a blank fragment, then checks the connection;
     * only a fast one starts the version check and, through it, a full campaign reload that
     * rebuilds the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
            if (NetworkUtils.isConnectionFast(DashboardActivity.this)) {
                switchFragment(new Fragment());
                statusText.setVisibility(View.GONE);
                checkAppVersion();
            } else {
                // Slow and offline paths stop after the blank fragment and message, so no campaign
                // data is loaded on this resume.
                switchFragment(new Fragment());
                statusText.setText(getString(R.string.slow_connection_message));
                statusText.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(DashboardActivity.this,
                        getString(R.string.slow_connection),
                        getString(R.string.slow_connection_message), null,
                        null, false, false, getString(R.string.ok),
                        getString(R.string.cancle));
            }
        } else {
            switchFragment(new Fragment());
            statusText.setText(getString(R.string.no_internet_description));
            statusText.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(DashboardActivity.this, getResources().getString(R.string.no_internet_title),
                    getResources().getString(R.string.no_internet_description), null,
                    null, false, false, getString(R.string.ok), getString(R.string.cancle));

        }
    }

    /**
     * Speed-dial ids are form indexes: the form's customer count is compared with its per-user
     * limit parsed from a string before the add screen opens.
     */
    @Override
    public boolean onActionSelected(SpeedDialActionItem actionItem) {
        if (actionItem != null) {
            if (actionItem.getId() != -1) {

                // A form with a null customer count opens nothing and shows nothing.
                if (campaign.getData().getForms().get(actionItem.getId()).getCustomer_count() != null) {
                    // A count of 5 against a limit of "5" shows the limit dialog; 4 against "5"
                    // opens the add screen.
                    if (campaign.getData().getForms().get(actionItem.getId()).getCustomer_count() >=
                            Integer.parseInt(campaign.getData().getForms().get(actionItem.getId()).getSettings().getLimit_per_user())) {
                        DialogHelper.showDialog(DashboardActivity.this, getResources().getString(R.string.message),
                                "You have exceeded limit", null,
                                null, false, false,
                                getString(R.string.ok), getString(R.string.cancle));

                    } else {
                        openAddEditDoctor(actionItem.getId());
                    }
                }

            } else {
                // An id of -1 goes straight to openAddEditDoctor without the limit check.
                openAddEditDoctor(actionItem.getId());
            }
        }
        return false;
    }

}
