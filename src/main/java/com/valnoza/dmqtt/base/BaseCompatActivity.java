/*
 * Base activity for full-screen screens. onCreate removes the title and action bar, sets the
 * full-screen flag and an immersive sticky mode that hides the navigation bar. It then inflates
 * the subclass layout from getLayoutResId, binds ButterKnife fields and calls initViews, so
 * subclasses supply only those two methods and rely on this fixed order.
 */
package com.valnoza.dmqtt.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.util.Objects;

public abstract class BaseCompatActivity extends AppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set it to be no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Throws NullPointerException when the theme gives the activity no support action bar, so
        // subclasses need a theme that has one.
        Objects.requireNonNull(getSupportActionBar()).hide();
        //set it to be full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //hide the navBar
        WindowManager.LayoutParams params= getWindow().getAttributes();
        // IMMERSIVE_STICKY lets a swipe show the navigation bar for a moment, after which it hides
        // again by itself.
        int flag=View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        params.systemUiVisibility=flag;
        getWindow().setAttributes(params);

        // The layout must be set before ButterKnife.bind, because binding looks views up in the
        // content view; initViews then runs with every bound field filled.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);

        initViews();
    }


    /**
     * Initializes the views once the layout is set and bound.
     */
    public abstract void initViews();

    public abstract int getLayoutResId();

    @Override
    public void onStop() {
        super.onStop();
        // Requests a garbage collection each time the activity stops being visible.
        System.gc();
    }
}
