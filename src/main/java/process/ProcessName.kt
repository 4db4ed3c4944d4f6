package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Name of the process this code runs in, or null when the system does not tell it.
 */
fun Context.processName(): String? =
    if (Build.VERSION.SDK_INT >= 28) {
        Application.getProcessName()
    } else {
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
