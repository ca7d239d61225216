/*
 * Hosts the signed-in screens: a toolbar with a drawer toggle and one container that the drawer
 * items fill. Home appears only on first creation; after recreation the fragment manager restores
 * whatever was showing. Each selection replaces the container synchronously and then closes the
 * drawer. The two bazar items instead reuse or show Home and call its openBazzerGame.
 */
package com.ralraria.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.ralraria.R;
import com.ralraria.fragments.ChangePasswordFragment;
import com.ralraria.fragments.EmergencyNoticeFragment;
import com.ralraria.fragments.GameHistoryFragment;
import com.ralraria.fragments.MyProfileFragment;
import com.ralraria.fragments.TestingHomeFragment;

/**
 * Main screen after sign-in: a toolbar, a drawer and one fragment container. Home is shown first;
 * the fragments set the toolbar title themselves.
 */
public class NavigationDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawer;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, 0, 0);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Skipped on recreation, since the fragment manager restores the previous fragment itself
        // and adding Home would replace it.
        if (savedInstanceState == null) {
            showHome();
        }
    }

    private void showFragment(Fragment fragment) {
        // commitNow applies the replace before returning, so the fragment showHome hands back is
        // already attached when its caller uses it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
    }

    // Returns the Home fragment in the container, showing a new one first if another screen is there.
    private TestingHomeFragment showHome() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (!(current instanceof TestingHomeFragment)) {
            current = new TestingHomeFragment();
            showFragment(current);
        }
        // Keeps Home highlighted in the drawer even when it is reached through a bazar item.
        navigationView.setCheckedItem(R.id.nav_home);
        return (TestingHomeFragment) current;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            showHome();
        } else if (id == R.id.nav_profile) {
            showFragment(new MyProfileFragment());
        } else if (id == R.id.nav_game_history) {
            showFragment(new GameHistoryFragment());
        } else if (id == R.id.nav_notice) {
            showFragment(new EmergencyNoticeFragment());
        } else if (id == R.id.nav_change_password) {
            setTitle("Change Password");
            showFragment(new ChangePasswordFragment());
        } else if (id == R.id.nav_king_bazar) {
            // BazarGameActivity shows the King list for exactly this name, the Star list otherwise.
            showHome().openBazzerGame("King Bazar List");
        } else if (id == R.id.nav_star_bazar) {
            showHome().openBazzerGame("Star Bazar List");
        }
        drawer.closeDrawer(GravityCompat.START);
        // Returning false leaves the bazar items unchecked, so Home stays highlighted; any other
        // item becomes the checked one.
        return id != R.id.nav_king_bazar && id != R.id.nav_star_bazar;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does it fall
        // through to the default behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
