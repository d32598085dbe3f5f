package com.obvovan.mfc.ralvirex

import android.app.Application
import app.di.AppModule
import app.di.ServiceModule
import app.di.ViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The application: starts Koin with the app's modules. Definitions marked created-at-start are
 * built here, on the main thread, so their process-lifecycle observers are attached at start.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // A process creates one App; a host that creates another in the same process (as
        // Robolectric does for each test) starts Koin afresh.
        stopKoin()
        startKoin {
            androidLogger()
            androidContext(this@App)
            modules(
                listOf(
                    getModels(),
                    getViewModels(),
                    getLoggers(this@App),
                    module(false, ServiceModule),
                    ViewModelModule,
                    module(false, AppModule(this@App)),
                )
            )
        }
    }
}
