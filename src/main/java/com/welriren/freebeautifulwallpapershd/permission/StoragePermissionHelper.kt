/*
 * Checks and requests storage permissions for an activity and reports the outcome through one
 * PermissionCallback. The caller sets the callback, calls ensurePermissions, and forwards the
 * activity's onRequestPermissionsResult. If the permissions are already held, the callback gets
 * true at once; otherwise the answer arrives with the permission result. Below API 23 (M),
 * permissions count as granted.
 */
package com.welriren.freebeautifulwallpapershd.permission

import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.content.ContextCompat
import com.welriren.freebeautifulwallpapershd.base.Application
import com.welriren.freebeautifulwallpapershd.base.BaseActivity

class StoragePermissionHelper(private val activity: BaseActivity) {

    interface PermissionCallback {
        fun onResult(success: Boolean)
    }

    /**
     * Null until setCallback runs. While it is null, results are dropped.
     */
    private var permissionCallback: PermissionCallback? = null

    /**
     * Lets onRequestPermissionsResult tell this helper's request apart from others the activity
     * forwards.
     */
    private val requestCode = 2909

    /**
     * Example: on API 22, hasPermissions is true, so the callback receives true and no request is
     * made.
     */
    fun ensurePermissions() {
        if(hasPermissions()) {
            permissionCallback?.onResult(true)
        } else {
            requestPermissions()
        }
    }

    fun setCallback(callback: PermissionCallback) {
        permissionCallback = callback
    }

    private fun hasPermissions(): Boolean {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three checks must pass. WRITE_SETTINGS is checked against the application
            // context, the storage pair against the activity.
            return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)  == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)  == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(Application.instance, android.Manifest.permission.WRITE_SETTINGS)  == PackageManager.PERMISSION_GRANTED
        } else {
            return true
        }
    }

    private fun requestPermissions() {
        // Only the two storage permissions are requested here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // request permissions
            activity.requestPermissions(arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for other request codes are ignored, so the activity can forward every result
        // here.
        if (requestCode == this.requestCode) {
            var allGranted = true
            // A single denial makes the result false. For example, [GRANTED, DENIED] reports
            // false.
            for(grantResult in grantResults) {
                if(grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                }
            }
            permissionCallback?.onResult(allGranted)
        }
    }

}
