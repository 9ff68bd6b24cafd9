/*
 * Tests CheckActivity under Robolectric by driving its methods directly and reading back what it
 * sends to Unity. Before each test, launch() starts a fresh activity from the manifest's launcher
 * intent. The test then sets the recorded installer, granted permissions and the rationale flag
 * through shadows, calls one or more activity methods, and compares the ordered list of logged
 * Unity messages from sent(). Messages accumulate within a test, so later calls append to earlier
 * ones. Where the activity posts work, the test must idle the main looper before the message
 * appears.
 */
package com.selbetia.witchspring3;

import static com.selbetia.witchspring3.CheckActivityStart.PACKAGE;
import static com.selbetia.witchspring3.CheckActivityStart.STORAGE;
import static com.selbetia.witchspring3.CheckActivityStart.sent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest
{
  /**
   * The Play Store's package name. Only an install recorded from it takes CheckPermission on to
   * the permission checks.
   */
  private static final String PLAY = "com.android.vending";
  /**
   * Must equal the code CheckActivity uses for its storage request, since a result carrying any
   * other code sends nothing.
   */
  private static final int REQUEST_CODE = 21332145;
  /**
   * Expected messages use the logged form gameObject.method(message).
   */
  private static final String OK = "rogoPanel.GetPermission(ok)", NO = "rogoPanel.GetPermission(no)";
  private static final String TOAST = "rogoPanel.CheckLanguageAndPermissionToast()";
  private static final int GRANTED = PackageManager.PERMISSION_GRANTED, DENIED = PackageManager.PERMISSION_DENIED;

  private CheckActivity activity;

  /**
   * Runs before every test. The first test asserts that nothing has been sent at that point, so
   * each test starts with an empty message list.
   */
  @Before
  public void launch() throws Exception
  { activity = CheckActivityStart.launch(); }

  private void installedFrom(String installer)
  { activity.getPackageManager().setInstallerPackageName(PACKAGE, installer); }

  private void grant(String... permissions)
  { shadowOf(activity.getApplication()).grantPermissions(permissions); }

  /**
   * The rationale flag is set only for WRITE_EXTERNAL_STORAGE. true leads a denial to the toast
   * and no; false leads it to SetPermissionNeverAgain.
   */
  private void deniedBefore(boolean rationale)
  { shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, rationale); }

  private ShadowActivity.PermissionsRequest request()
  { return shadowOf(activity).getLastRequestedPermission(); }

  /**
   * The whole list is compared in order, so any extra, missing or reordered message fails. With no
   * arguments, it asserts that nothing was sent.
   */
  private static void assertSent(String... messages)
  { assertEquals(Arrays.asList(messages), sent()); }

  @Test
  public void launcherStartsCheckActivityInTheAppsPackage()
  {
    assertEquals(CheckActivity.class, activity.getClass());
    assertEquals(PACKAGE, activity.getPackageName());
    assertSent();
  }

  @Test
  public void checkPermissionAnswersOkAtOnceUnlessInstalledFromPlayOnApi23Up()
  {
    activity.CheckPermission();
    installedFrom("com.example.market");
    activity.CheckPermission();
    installedFrom(PLAY);
    // Lowers SDK_INT to 22, below API 23, so a Play install takes the pre-runtime-permission
    // branch and still answers ok without a request.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
    activity.CheckPermission();
    assertSent(OK, "rogoPanel.SetLog(1)", OK, "rogoPanel.SetLog(1)", "rogoPanel.SetLog(1)", OK);
    assertNull(request());
  }

  @Test
  public void checkPermissionOnPlayInstallWithBothGrantedAnswersOk()
  {
    installedFrom(PLAY);
    grant(STORAGE);
    activity.CheckPermission();
    assertSent("rogoPanel.SetLog(1)", "rogoPanel.SetLog(2)", "rogoPanel.SetLog(4)", OK);
    assertNull(request());
  }

  @Test
  public void checkPermissionOnPlayInstallMissingOneAsksTheSystem()
  {
    installedFrom(PLAY);
    // READ_EXTERNAL_STORAGE stays missing, so the system is asked for both storage permissions
    // under REQUEST_CODE.
    grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    activity.CheckPermission();
    assertSent("rogoPanel.SetLog(1)", "rogoPanel.SetLog(2)", "rogoPanel.SetPermission(no)",
      "rogoPanel.WaitPermissionResult(wait)", "rogoPanel.SetLog(3)", "rogoPanel.SetLog(6)");
    assertArrayEquals(STORAGE, request().requestedPermissions);
    assertEquals(REQUEST_CODE, request().requestCode);
  }

  @Test
  public void checkPermissionAfterADenialPostsTheExplanationToTheLooper()
  {
    installedFrom(PLAY);
    deniedBefore(true);
    activity.CheckPermission();
    // Before the looper runs, the last message is SetLog(5). ShowPermissionDialog appears only
    // after idle(), which shows it is posted rather than sent inline.
    assertEquals("rogoPanel.SetLog(5)", sent().get(sent().size() - 1));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("rogoPanel.ShowPermissionDialog()", sent().get(sent().size() - 1));
    assertNull(request());
  }

  @Test
  public void grantedResultAnswersOkAndAnotherRequestIsIgnored()
  {
    // REQUEST_CODE + 1 is ignored, so only the second call sends OK.
    activity.onRequestPermissionsResult(REQUEST_CODE + 1, STORAGE, new int[]{ GRANTED, GRANTED });
    assertSent();
    activity.onRequestPermissionsResult(REQUEST_CODE, STORAGE, new int[]{ GRANTED, GRANTED });
    assertSent(OK);
  }

  @Test
  public void deniedOrEmptyResultAsksForTheToastOrReportsNeverAgain()
  {
    deniedBefore(true);
    activity.onRequestPermissionsResult(REQUEST_CODE, STORAGE, new int[]{ DENIED, DENIED });
    // Empty arrays count as a denial: with the rationale flag still true, this call sends TOAST
    // and NO, like the one before it.
    activity.onRequestPermissionsResult(REQUEST_CODE, new String[0], new int[0]);
    deniedBefore(false);
    activity.onRequestPermissionsResult(REQUEST_CODE, STORAGE, new int[]{ DENIED, DENIED });
    assertSent(TOAST, NO, TOAST, NO, "rogoPanel.SetPermissionNeverAgain(ok)");
  }

  @Test
  public void checkNoPermissionNeedsBoth()
  {
    // With only READ granted, the call sends SetPermission(no), TOAST and NO. Once WRITE is
    // granted too, it sends OK.
    grant(Manifest.permission.READ_EXTERNAL_STORAGE);
    activity.CheckNoPermission();
    grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    activity.CheckNoPermission();
    assertSent("rogoPanel.SetPermission(no)", TOAST, NO, OK);
  }

  @Test
  public void permissionToastShowsThePlayersLanguage()
  {
    activity.PermissionToast_ja();
    assertEquals("ゲーム起動に必要な権限を獲得できませんでした。", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void explanationDialogCannotBeCancelledAndItsButtonsAnswer()
  {
    activity.ShowPermissionDiolog_kr();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("게임 실행에 필요한 저장소 접근 권한을 허가해 주세요.", shadowOf(dialog).getMessage().toString());
    assertFalse(shadowOf(dialog).isCancelable());
    // The positive button requests both permissions from the system and sends nothing. The
    // negative button, pressed below, sends TOAST and NO once the looper runs.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertArrayEquals(STORAGE, request().requestedPermissions);
    assertSent();

    activity.ShowPermissionDiolog_kr();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertSent(TOAST, NO);
  }

  @Test
  public void getMarcketNamesTheInstaller()
  {
    // With no installer the result is "....?", another market is named as is, and Play maps to ok.
    activity.GetMarcket();
    installedFrom("com.example.market");
    activity.GetMarcket();
    installedFrom(PLAY);
    activity.GetMarcket();
    assertSent("rogoPanel.MarcketResult(....?)", "rogoPanel.MarcketResult(com.example.market)", "rogoPanel.MarcketResult(ok)");
  }

  @Test
  public void getOtherMarcketNeedsAStoreAppAtVersion50000()
  {
    // With no store app the result is no, 49999 is still no, and 50000 is ok. These results go to
    // SystemManager, not rogoPanel.
    activity.GetOtherMarcket();
    CheckActivityStart.installStoreApp(49999);
    activity.GetOtherMarcket();
    CheckActivityStart.installStoreApp(50000);
    activity.GetOtherMarcket();
    assertSent("SystemManager.MarcketResult(no)", "SystemManager.MarcketResult(no)", "SystemManager.MarcketResult(ok)");
  }
}
