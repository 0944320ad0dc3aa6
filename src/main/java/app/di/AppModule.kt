/*
 * Hilt module, installed in the application-wide singleton component, that builds the app's
 * network and service objects once and shares them. A single ApiClient builds each internal API
 * interface and passes the shared SessionManager into every build, while the weather API goes
 * through the external build path without it. AuthService combines the auth API, that same
 * SessionManager and a push token manager, and SaveFirebaseService receives the single
 * HemisphereSettings instance. Dagger orders creation by the parameters, so the order of the
 * providers here does not matter.
 */
package app.di

import android.content.Context
import app.calendar2.HemisphereSettings
import app.repository.PushTokenManager
import com.cs.biodyapp.service.auth.AuthService
import com.cs.biodyapp.service.data.SaveFirebaseService
import com.cs.biodyapp.service.network.AdApi
import com.cs.biodyapp.service.network.ApiClient
import com.cs.biodyapp.service.network.AuthApi
import com.cs.biodyapp.service.network.ForumApi
import com.cs.biodyapp.service.network.PhotoApi
import com.cs.biodyapp.service.network.SessionManager
import com.cs.biodyapp.service.network.UserApi
import com.cs.biodyapp.service.network.VegetableApi
import com.cs.biodyapp.service.network.WeatherApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Created once, and every API provider below receives this same instance, so any setup it
     * holds applies to all of them.
     */
    @Provides @Singleton
    fun provideApiClient(): ApiClient = ApiClient()

    @Provides @Singleton
    fun provideAdApi(apiClient: ApiClient, sessionManager: SessionManager): AdApi =
        apiClient.buildApi(AdApi::class.java, sessionManager)

    @Provides @Singleton
    fun provideVegetableApi(apiClient: ApiClient, sessionManager: SessionManager): VegetableApi =
        apiClient.buildApi(VegetableApi::class.java, sessionManager)

    @Provides
    @Singleton
    fun providePhotoApi(apiClient: ApiClient, sessionManager: SessionManager): PhotoApi =
        apiClient.buildApi(PhotoApi::class.java, sessionManager)

    @Provides
    @Singleton
    fun provideForumApi(apiClient: ApiClient, sessionManager: SessionManager): ForumApi =
        apiClient.buildApi(ForumApi::class.java, sessionManager)

    @Provides
    @Singleton
    fun provideUserApi(apiClient: ApiClient, sessionManager: SessionManager): UserApi =
        apiClient.buildApi(UserApi::class.java, sessionManager)


    /**
     * Built from the application context because this singleton outlives any activity; the API
     * providers and AuthService all receive this one instance.
     */
    @Provides @Singleton
    fun provideSessionManager(@ApplicationContext context: Context): SessionManager =
        SessionManager(context)

    @Provides
    @Singleton
    fun provideAuthApi(apiClient: ApiClient,sessionManager: SessionManager): AuthApi =
        apiClient.buildApi(AuthApi::class.java,sessionManager)
    @Provides
    @Singleton
    fun provideAuthService(
        @ApplicationContext appContext: Context,
        authApi: AuthApi,
        sessionManager: SessionManager,
        firebaseTokenRepository: PushTokenManager
    ): AuthService = AuthService(appContext, authApi, sessionManager,firebaseTokenRepository)

    /**
     * The return type is inferred as HemisphereSettings, which is what provideSaveFirebaseService
     * requests, so both share one object.
     */
    @Provides @Singleton
    fun provideMonthModelManager(@ApplicationContext context: Context) = HemisphereSettings(context)

    @Provides @Singleton
    fun provideSaveFirebaseService(monthModelManager: HemisphereSettings) = SaveFirebaseService(monthModelManager)

    /**
     * A JVM system property can override the weather base URL; when it is unset, the Elvis
     * operator falls back to the default service address.
     */
    @Provides
    @Singleton
    fun provideWeatherApi(apiClient: ApiClient): WeatherApi =
        apiClient.buildExternalApi(
            WeatherApi::class.java,
            System.getProperty("biodyapp.weather.url") ?: "https://api.openweathermap.org/data/"
        )
}
