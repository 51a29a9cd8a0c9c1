/*
 * Abstract binding for a navigation drawer screen: the DrawerLayout, its NavigationView, a version
 * TextView and a nested binding for the main content. The nested binding is registered as
 * contained, so its work goes through this binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerMainBinding extends ViewDataBinding {
  public final MainContentBinding appBarMain;

  public final DrawerLayout drawerLayout;

  public final NavigationView navView;

  public final TextView versionText;

  protected DrawerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainContentBinding appBarMain, DrawerLayout drawerLayout, NavigationView navView,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarMain = appBarMain;
    setContainedBinding(this.appBarMain);
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.versionText = versionText;
  }
}
