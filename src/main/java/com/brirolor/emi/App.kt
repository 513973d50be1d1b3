/*
 * Initializes process-wide state at application start: stores itself as the static instance,
 * plants a Timber debug tree, registers two notification channels and builds the provisioner and
 * preference store exposed through lateinit fields.
 */
package com.brirolor.emi

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import device.DeviceProvisioner

import store.StoreHelper

import timber.log.Timber

@SuppressLint("LogNotTimber")
class App : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: App? = null

        /**
         * Prefers the given context's application context, then the stored instance, and falls
         * back to the passed context itself when both are null.
         */
        fun resolveAppContext(context: Context): Context =
            context.applicationContext ?: instance ?: context
    }

    /**
     * Assigned only in onCreate, so reading any of these fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceProvisioner: DeviceProvisioner
    lateinit var prefStore: StoreHelper
    lateinit var notifier: StoreHelper
    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(Timber.DebugTree())
        notifier = StoreHelper(this)
        val notificationManager = notifier.manager as NotificationManager

        notificationManager.createNotificationChannel(
            NotificationChannel(
                "emi_reminders", "General", NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "emi_tasks", "Task", NotificationManager.IMPORTANCE_LOW
            )
        )

        deviceProvisioner = DeviceProvisioner(this)
        prefStore = StoreHelper(this, "$packageName.prefs")
    }
}
