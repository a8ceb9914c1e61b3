/*
 * Stand-in for the Unity player, which the game brings: just what the plug-in uses of it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/** Shows a plain placeholder where the game's view would be. */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        View game = new View(this);
        game.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        setContentView(game);
    }
}
