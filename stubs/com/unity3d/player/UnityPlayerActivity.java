// Stand-in for the Unity engine, which is not rebuilt here: the activity that hosts the player.
// It holds nothing of the engine; CheckActivity only extends it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity
{
}
