/*
 * Stand-in for the Unity engine's player activity (the engine is not rebuilt here): it shows one
 * plain placeholder view where the game would run.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View placeholder = new View(this);
        placeholder.setBackgroundColor(Color.rgb(46, 125, 50));
        setContentView(placeholder);
    }
}
