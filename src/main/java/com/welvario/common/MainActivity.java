/*
 * The game screen that every route of the splash ends in: the Unity player's activity.
 */
package com.welvario.common;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
}
