/*
 * Sets up process-wide logging and the Koin graph when the application starts. The database,
 * repository, settings, tracker, scanner holder, About data and remote config are singletons. The
 * two view models are created per owner, with their dependencies resolved by type.
 */
package com.minolin.wifiqrconnect

import android.app.Application
import androidx.room.Room
import app.modules.wifiqr.core.ScannerHolder
import app.wifiqr.core.framework.services.AppSettings
import app.wifiqr.core.framework.services.Tracker
import app.wifiqr.core.presentation.viewmodel.HistoryViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.minolin.wifiqrconnect.data.database.database.AppDatabase
import lib.common.about.License
import lib.common.about.params.AboutParams
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import timber.log.Timber
import wifiqr.domain.QrCodeRepository
import wifiqr.presentation.viewmodel.ConnectViewModel

class WifiQrConnectApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Planting the debug tree is what makes Tracker's log lines appear.
        Timber.plant(Timber.DebugTree())
        // Runs in onCreate so that the graph exists before any screen resolves from it.
        startKoin {
            androidContext(this@WifiQrConnectApp)
            modules(module {
                // One database instance serves the whole process; the string is the database's
                // file name.
                single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "AppDatabase_Impl").build() }
                // The repository gets its DAO from that single database, so all history reads and
                // writes go through it.
                single { QrCodeRepository(get<AppDatabase>().scannedCodeDao) }
                single { AppSettings(androidContext()) }
                single { Tracker() }
                single { ScannerHolder() }
                single {
                    val apache = "Apache License, Version 2.0"
                    AboutParams(androidContext().getString(R.string.app_name),
                            "https://www.example.com/en/wifiqrconnect", "https://www.example.com/es/wifiqrconnect",
                            listOf(License("AndroidX", apache), License("Material Components", apache), License("Koin", apache),
                                    License("Timber", apache), License("Gson", apache)),
                            "2101010000000", "com.sampledev.wifiqrconnect")
                }
                single { FirebaseRemoteConfig.getInstance() }
                // get() resolves each constructor argument from the singles above, by type.
                viewModel { ConnectViewModel(get()) }
                viewModel { HistoryViewModel(get(), get()) }
            })
        }
    }
}
