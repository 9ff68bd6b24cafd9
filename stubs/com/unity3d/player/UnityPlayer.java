// Stand-in for the Unity engine, which is not rebuilt here. UnitySendMessage delivers nothing to
// a game: it logs each message under the tag "Unity", one line "gameObject.method(message)", so
// that a run and a test can read what the game's scripts would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
  public static final String TAG = "Unity";

  public static void UnitySendMessage(String gameObject, String methodName, String message)
  { Log.i(TAG, gameObject + "." + methodName + "(" + message + ")"); }
}
