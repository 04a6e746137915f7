/*
 * Starts a single Retrofit GET of settings.json when the view model is created. It publishes the
 * outcome as a Resource in LiveData, first LOADING, then SUCCESS or ERROR.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbetor.jadwalsholatkiblatdanbacaan.App
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.wallpaper.model.ModelSettings
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

enum class Status { SUCCESS, ERROR, LOADING }

/**
 * data is null while loading, on failure, and for any non-2xx response.
 */
class Resource<T>(val status: Status, val data: T?)

interface ApiService {
    @GET("settings.json")
    fun settings(): Call<ModelSettings>
}

/** Fetches the app's settings from the server named by R.string.server_url. */
class MainViewModel : ViewModel() {
    private val _settings = MutableLiveData(Resource<ModelSettings>(Status.LOADING, null))
    val settings: LiveData<Resource<ModelSettings>> = _settings

    init {
        Retrofit.Builder().baseUrl(App.instance.getString(R.string.server_url))
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiService::class.java).settings().enqueue(object : Callback<ModelSettings> {
                override fun onResponse(call: Call<ModelSettings>, response: Response<ModelSettings>) =
                    _settings.postValue(Resource(if (response.isSuccessful) Status.SUCCESS else Status.ERROR, response.body()))

                // Connection errors and bodies that Gson cannot parse both end up here.
                override fun onFailure(call: Call<ModelSettings>, t: Throwable) = _settings.postValue(Resource(Status.ERROR, null))
            })
    }
}
