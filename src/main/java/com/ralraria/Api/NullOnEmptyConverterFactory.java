/*
 * Declares one method that chooses a converter turning a raw response body into the given type.
 */
package com.ralraria.Api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public interface NullOnEmptyConverterFactory {
    Converter<ResponseBody, ?> responseBody(Type type, Annotation[] annotations, Retrofit retrofit);
}
