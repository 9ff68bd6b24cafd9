package com.selbetia.witchspring3;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part, to try CheckActivity by hand (see README): launches it under Robolectric from
 * the manifest's launcher intent, then does what the device, the game's scripts and the player
 * would do, as these system properties say, and prints what reaches Unity and what shows.
 * <ul>
 * <li>installer: the installer recorded for the app (none by default)
 * <li>granted: true when both storage permissions are already granted
 * <li>rationale: true when the user denied before
 * <li>onestore: versionCode of an app that opens onestore:// links (none by default)
 * <li>calls: CheckActivity's methods to call in order, by name, comma-separated
 * <li>answer: grant or deny, the system's answer to a permission request
 * <li>press: positive or negative, the button the player presses on a dialog that shows
 * </ul>
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckActivityStart
{
  static final String PACKAGE = "com.selbetia.witchspring3";
  static final String[] STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

  private int messages, toasts, dialogs;
  private ShadowActivity.PermissionsRequest request;

  @Test
  public void start() throws Exception
  {
    Application app = RuntimeEnvironment.getApplication();
    ShadowPackageManager pm = shadowOf(app.getPackageManager());
    String installer = System.getProperty("installer", "");
    if (!installer.isEmpty()) app.getPackageManager().setInstallerPackageName(PACKAGE, installer);
    if (Boolean.getBoolean("granted")) shadowOf(app).grantPermissions(STORAGE);
    pm.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, Boolean.getBoolean("rationale"));
    String onestore = System.getProperty("onestore", "");
    if (!onestore.isEmpty()) installStoreApp(Integer.parseInt(onestore));

    Activity activity = launch();
    System.out.println("launched " + activity.getClass().getName());
    settle(activity);
    for (String call : System.getProperty("calls", "").split(","))
    {
      if (call.isBlank()) continue;
      System.out.println("call " + call.trim());
      Method method = activity.getClass().getDeclaredMethod(call.trim());
      method.setAccessible(true);
      method.invoke(activity);
      settle(activity);
    }
  }

  /** Starts the activity that the manifest names for the launcher, as Android does. */
  static CheckActivity launch() throws ClassNotFoundException
  {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
    Class<? extends CheckActivity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(CheckActivity.class);
    return Robolectric.buildActivity(main, intent).setup().get();
  }

  /** Installs an app whose activity opens onestore:// links. */
  static void installStoreApp(int versionCode)
  {
    ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    PackageInfo info = new PackageInfo();
    info.packageName = "com.example.store";
    info.versionCode = versionCode;
    pm.installPackage(info);
    ComponentName viewer = new ComponentName(info.packageName, info.packageName + ".Viewer");
    pm.addActivityIfNotPresent(viewer);
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addDataScheme("onestore");
    pm.addIntentFilterForActivity(viewer, filter);
  }

  /** Every message sent to Unity so far, as "gameObject.method(message)". */
  static List<String> sent()
  {
    List<String> all = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) all.add(item.msg);
    return all;
  }

  /** Lets the main looper run, prints what is new, and answers a new request or dialog. */
  private void settle(Activity activity)
  {
    shadowOf(Looper.getMainLooper()).idle();
    List<String> sent = sent();
    for (; messages < sent.size(); messages++) System.out.println("  UnitySendMessage " + sent.get(messages));
    if (ShadowToast.shownToastCount() > toasts)
    {
      toasts = ShadowToast.shownToastCount();
      System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (; dialogs < shown.size(); dialogs++)
    {
      AlertDialog dialog = (AlertDialog) shown.get(dialogs);
      System.out.println("  dialog: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
        + " | " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
      String press = System.getProperty("press", "");
      if (!press.isEmpty() && dialog.isShowing())
      {
        System.out.println("press " + press);
        dialog.getButton(press.equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        dialogs++;
        settle(activity);
        return;
      }
    }
    ShadowActivity.PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
    if (last != null && last != request)
    {
      request = last;
      System.out.println("  system asks for " + String.join(", ", last.requestedPermissions));
      String answer = System.getProperty("answer", "");
      if (answer.isEmpty()) return;
      System.out.println("answer " + answer);
      boolean grant = answer.equals("grant");
      if (grant) shadowOf(activity.getApplication()).grantPermissions(last.requestedPermissions);
      int[] results = new int[last.requestedPermissions.length];
      Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
      activity.onRequestPermissionsResult(last.requestCode, last.requestedPermissions, results);
      settle(activity);
    }
  }
}
