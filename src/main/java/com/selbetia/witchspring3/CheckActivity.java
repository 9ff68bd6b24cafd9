package com.selbetia.witchspring3;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

public class CheckActivity extends UnityPlayerActivity
{
  /**
   * Request code passed to requestPermissions and compared in onRequestPermissionsResult; results
   * carrying any other code are ignored.
   */
  private final int APP_PERMISSION_STORAGE = 21332145;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  void CheckPermission()
  {
    // Set only when the installer is exactly com.android.vending; any other installer, or none at
    // all (null), reports ok at once and skips the permission check entirely.
    boolean doChecking = false;

    PackageManager pm = getPackageManager();
    if (pm.getInstallerPackageName("com.selbetia.witchspring3") != null)
    {
      if (pm.getInstallerPackageName("com.selbetia.witchspring3").equals("com.android.vending"))
      { doChecking = true; }
      else
      { UnityPlayer.UnitySendMessage("rogoPanel", "GetPermission", "ok"); }
    }
    else
    { UnityPlayer.UnitySendMessage("rogoPanel", "GetPermission", "ok"); }

    // The SetLog values mark which branch ran: 1 on entry, 2 on API 23 or later, 3 when a
    // permission is missing, 4 when both are granted, 5 for the rationale path and 6 for the
    // direct request path.
    UnityPlayer.UnitySendMessage("rogoPanel", "SetLog", "1");

    // Runtime permission requests exist only from API 23 (M). On earlier versions, manifest
    // permissions are granted at install time, so the answer is ok.
    if (doChecking && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      UnityPlayer.UnitySendMessage("rogoPanel", "SetLog", "2");
      // Both permissions must already be granted; if either one is missing, the else branch runs.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
      {
        UnityPlayer.UnitySendMessage("rogoPanel", "SetLog", "4");
        UnityPlayer.UnitySendMessage("rogoPanel", "GetPermission", "ok");
      }
      else
      {
        // Unity is told that the permission is absent and that a result is pending, before any
        // dialog or system prompt starts.
        UnityPlayer.UnitySendMessage("rogoPanel", "SetPermission", "no");
        UnityPlayer.UnitySendMessage("rogoPanel", "WaitPermissionResult", "wait");

        UnityPlayer.UnitySendMessage("rogoPanel", "SetLog", "3");
        // True when the user denied before without choosing never ask again; in that case an
        // explanation is shown first, through the handler, instead of the system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        { handler.sendEmptyMessage(0); UnityPlayer.UnitySendMessage("rogoPanel", "SetLog", "5"); }
        else
        { ShowRequestPanel(); UnityPlayer.UnitySendMessage("rogoPanel", "SetLog", "6"); }
      }
    }
    else if (doChecking)
    { UnityPlayer.UnitySendMessage("rogoPanel", "GetPermission", "ok"); }
  }

  /**
   * Rechecks both permissions without prompting. On failure it sends SetPermission no, asks Unity
   * for the failure toast, then sends GetPermission no.
   */
  void CheckNoPermission()
  {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    { UnityPlayer.UnitySendMessage("rogoPanel", "GetPermission", "ok"); }
    else
    {
      UnityPlayer.UnitySendMessage("rogoPanel", "SetPermission", "no");
      ShowPermissionFalseMessage();
      UnityPlayer.UnitySendMessage("rogoPanel", "GetPermission", "no");
    }
  }

  /**
   * Each PermissionToast_ variant shows the same failure message in one language as a short toast.
   */
  void PermissionToast_kr()
  {
    Toast.makeText(this, "게임 실행에 필요한 권한을 얻지 못했습니다.", Toast.LENGTH_SHORT).show();
  }
  void PermissionToast_en()
  {
    Toast.makeText(this, "It failed to obtain the necessary permissions to run the game.", Toast.LENGTH_SHORT).show();
  }
  void PermissionToast_ja()
  {
    Toast.makeText(this, "ゲーム起動に必要な権限を獲得できませんでした。", Toast.LENGTH_SHORT).show();
  }
  void PermissionToast_cn()
  {
    Toast.makeText(this, "未获得执行游戏所需的权限。", Toast.LENGTH_SHORT).show();
  }
  void PermissionToast_tw()
  {
    Toast.makeText(this, "未獲得執行遊戲所需的許可權。", Toast.LENGTH_SHORT).show();
  }

  /**
   * A Handler created with no looper argument binds to the thread that builds the activity, the
   * main thread. Message 0 from CheckPermission runs ShowPermissionDialog there, and every other
   * code does nothing.
   */
  public Handler handler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
        case 0:
          ShowPermissionDialog();
          break;
        default:
          break;
      }
    }
  };

  void ShowPermissionFalseMessage()
  { UnityPlayer.UnitySendMessage("rogoPanel", "CheckLanguageAndPermissionToast", ""); }

  /**
   * Shared by the negative button of every dialog variant: it requests the failure toast, then
   * reports GetPermission no.
   */
  void CancelDialog()
  {
    ShowPermissionFalseMessage();
    UnityPlayer.UnitySendMessage("rogoPanel", "GetPermission", "no");
  }

  void ShowPermissionDialog()
  { UnityPlayer.UnitySendMessage("rogoPanel", "ShowPermissionDialog", ""); }

  /**
   * Each ShowPermissionDiolog_ variant builds a dialog that cannot be canceled, so back presses
   * and outside taps do not dismiss it. The user must press the positive button, which starts the
   * system request, or the negative one, which reports refusal.
   */
  void ShowPermissionDiolog_kr()
  {
    new AlertDialog.Builder(this)
      .setMessage("게임 실행에 필요한 저장소 접근 권한을 허가해 주세요.")
      .setCancelable(false)
      .setPositiveButton("허가하기", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           ShowRequestPanel();
         }
       })
      .setNegativeButton("취소", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           CancelDialog();
           // Dismisses the dialog only after the refusal has been sent to Unity.
           dialog.cancel();
         }//취소
       })
      .show();
  }
  void ShowPermissionDiolog_en()
  {
    new AlertDialog.Builder(this)
      .setMessage("Please grant access to the storage to run the game.")
      .setCancelable(false)
      .setPositiveButton("Permit", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           ShowRequestPanel();
         }
       })
      .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           CancelDialog();
           dialog.cancel();
         }//취소
       })
      .show();
  }
  void ShowPermissionDiolog_ja()
  {
    new AlertDialog.Builder(this)
      .setMessage("ゲーム起動に必要なストレージアクセス権限を許可してください。")
      .setCancelable(false)
      .setPositiveButton("許可する", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           ShowRequestPanel();
         }
       })
      .setNegativeButton("取り消し", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           CancelDialog();
           dialog.cancel();
         }//취소
       })
      .show();
  }
  void ShowPermissionDiolog_cn()
  {
    new AlertDialog.Builder(this)
      .setMessage("请启用游戏的储存空间访问限制。")
      .setCancelable(false)
      .setPositiveButton("启用", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           ShowRequestPanel();
         }
       })
      .setNegativeButton("取消", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           CancelDialog();
           dialog.cancel();
         }//취소
       })
      .show();
  }
  void ShowPermissionDiolog_tw()
  {
    new AlertDialog.Builder(this)
      .setMessage("請啟用遊戲的儲存空間訪問限制。")
      .setCancelable(false)
      .setPositiveButton("啟用", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           ShowRequestPanel();
         }
       })
      .setNegativeButton("取消", new DialogInterface.OnClickListener()
       {
         public void onClick(DialogInterface dialog, int which)
         {
           CancelDialog();
           dialog.cancel();
         }//취소
       })
      .show();
  }

  /**
   * Asks for both permissions in one system prompt; the answer comes back later in
   * onRequestPermissionsResult.
   */
  void ShowRequestPanel()
  { ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, APP_PERMISSION_STORAGE); }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Only results for the storage request are handled here.
    if (requestCode == APP_PERMISSION_STORAGE)
    {
      // an interrupted request delivers empty results; treat it as not granted
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
      { UnityPlayer.UnitySendMessage("rogoPanel", "GetPermission", "ok"); }
      else
      {
        // After a denial, a true rationale means a plain deny, so the failure is reported. False
        // means the user chose never ask again, so SetPermissionNeverAgain is sent instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        { ShowPermissionFalseMessage(); UnityPlayer.UnitySendMessage("rogoPanel", "GetPermission", "no"); }
        else
        { UnityPlayer.UnitySendMessage("rogoPanel", "SetPermissionNeverAgain", "ok"); }
      }
    }
  }

  /**
   * Reports the installer: "....?" when none is recorded, ok for com.android.vending, and
   * otherwise the installer's own package name.
   */
  void GetMarcket()
  {
    PackageManager pm = getPackageManager();
    // getInstallerPackageName is called again in each branch rather than stored, so the null test
    // here guards the equals call below.
    if (pm.getInstallerPackageName("com.selbetia.witchspring3") == null)
    {
      UnityPlayer.UnitySendMessage("rogoPanel", "MarcketResult", "....?");
    }
    else
    {
      if (pm.getInstallerPackageName("com.selbetia.witchspring3").equals("com.android.vending"))
      { UnityPlayer.UnitySendMessage("rogoPanel", "MarcketResult", "ok"); }
      else
      { UnityPlayer.UnitySendMessage("rogoPanel", "MarcketResult", pm.getInstallerPackageName("com.selbetia.witchspring3")); }
    }
  }

  void GetOtherMarcket()
  {
    boolean ok = false;
    List<ResolveInfo> list;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("onestore://common/"));
    list = getPackageManager().queryIntentActivities(intent, 0);
    PackageInfo pInfo = null;

    for(ResolveInfo rInfo : list)
    {
      String packageName = rInfo.activityInfo.applicationInfo.packageName;
      try
      {
        // If a package is removed between the query and this lookup, NameNotFoundException is
        // thrown; it is printed and the loop moves on.
        pInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        // The threshold is inclusive: a versionCode of 49999 is skipped, while 50000 counts.
        if(pInfo != null && (pInfo.versionCode >= 50000))
        { ok = true; UnityPlayer.UnitySendMessage("SystemManager", "MarcketResult", "ok"); }
      }
      catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
    }
    // Runs after the loop, so no is never sent alongside ok.
    if (ok == false) { UnityPlayer.UnitySendMessage("SystemManager", "MarcketResult", "no"); }
  }
}
