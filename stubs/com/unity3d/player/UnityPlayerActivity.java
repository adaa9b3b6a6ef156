// Stand-in for the Unity engine's player activity, which can't be had here: a plain Activity.
package com.unity3d.player;

public class UnityPlayerActivity extends android.app.Activity {
}
