/*
 * Retrofit endpoint declarations for the full brand list and the hot-brand list. Each returned
 * Call is run by the caller.
 */
package com.ralsarex.huijia.wash.api;

import com.ralsarex.huijia.wash.bean.Brand;
import com.ralsarex.huijia.wash.bean.BrandVO;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BrandApi {

    // 获取品牌列表
    @GET("a/auto/brand")
    Call<ArrayList<BrandVO>> getBrands();

    // 获取热门品牌列表
    @GET("a/auto/hotbrand")
    Call<ArrayList<Brand>> getHotBrands();

}
