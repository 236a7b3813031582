/*
 * Static factories for Retrofit calls. Each method builds an ApiInterface from a Retrofit instance
 * obtained from ApiClient and returns the Call without running it. The caller must then execute or
 * enqueue it. Two methods use the dictionary Retrofit and one uses the location Retrofit.
 */
package com.alvolor.languagetranslator.freetranslation.core.network;

import com.alvolor.languagetranslator.freetranslation.core.models.countriesData.Location;
import com.alvolor.languagetranslator.freetranslation.core.models.dictionaryModel.Dictionary;
import com.alvolor.languagetranslator.freetranslation.core.network.api.ApiInterface;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NetworkController {
    public static Call<List<Dictionary>> callDictionary(String query) {

        // A fresh service proxy is created on each call; nothing is cached in this class.
        ApiInterface apiService =
                ApiClient.geDictionaryRetrofit().create(ApiInterface.class);

        return apiService.getDictionaryData(query);
    }

    public static Call<ResponseBody> callTDictionary(String query) {

        ApiInterface apiService =
                ApiClient.geDictionaryRetrofit().create(ApiInterface.class);

        // Gives back the raw body rather than a parsed Dictionary list, so the caller reads and
        // parses it.
        return apiService.getWordMeaning(query);
    }

    public static Call<Location> callLocationApi() {

        ApiInterface apiService =
                ApiClient.getLocationRetrofit().create(ApiInterface.class);

        // Takes no query; the returned Call's request is defined entirely by the interface method.
        return apiService.getLocationDetails();
    }
}
