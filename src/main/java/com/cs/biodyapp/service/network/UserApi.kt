/*
 * Declares the Retrofit endpoints for creating a user and for asking the server whether an
 * installed app version needs an update.
 */
package com.cs.biodyapp.service.network

import com.cs.biodyapp.model.dto.RegisterUserBean
import com.cs.biodyapp.model.dto.UpdateNeeded
import com.cs.biodyapp.model.dto.UserIdBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
  @POST("rest/create_user")
  suspend fun createUser(
    @Body registerUserBean: RegisterUserBean
  ): UserIdBean


  /**
   * Both query values default to fixed strings, so a call with no arguments always reports version
   * 5.0.0 on Android.
   */
  @GET("rest/needsUpdate")
  suspend fun needUpdate(@Query("versionInstalled") version : String = "5.0.0", @Query("system")system : String = "Android"): UpdateNeeded

}
