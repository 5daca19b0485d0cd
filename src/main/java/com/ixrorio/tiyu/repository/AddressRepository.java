package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.g_2;

import java.util.Map;

/**
 * Holds no state: every call fetches the API service from RetrofitClient at call time, so
 * instances are interchangeable.
 */
public class AddressRepository {
    public g_2<BaseResultBean>  deleteAddress(Map<String, String> map){
        // The map reaches the service unchanged, and no keys are checked here; every method ends
        // with the same .i(...).d(...) pair.
        return RetrofitClient.getInstance().createApiService().deleteAddress(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean<MyAddressListBean>>  getAddressList(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().getAddressList(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean>  setDefaultAddress(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().setDefaultAddress(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }

    public g_2<BaseResultBean>  updateAddress(Map<String, String> map){
        return RetrofitClient.getInstance().createApiService().updateAddress(map).i(io.reactivex.t.a.a()).d(io.reactivex.m.b.a.a());
    }
}
