/*
 * Wraps four address operations: delete, list, add and update. Only getAddressList returns a typed
 * payload; the three writes yield a raw BaseResultBean with no address data typed into it.
 */
package com.ixrorio.tiyu.repository;

import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class AddressRepository {
    public Observable<BaseResultBean>  deleteAddress(Map<String, Object> map){
        // The map reaches the service unchanged, and no keys are checked here; every method ends
        // with the same .subscribeOn(...).observeOn(...) pair.
        return RetrofitClient.getInstance().createApiService().deleteAddress(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The three write methods return no list, so a caller that needs the current addresses after
     * one of them must make this call again.
     */
    public Observable<BaseResultBean<MyAddressListBean>>  getAddressList(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().getAddressList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * addAddress and updateAddress go to separate service methods, so the map does not choose
     * between insert and update; the method the caller invokes does.
     */
    public Observable<BaseResultBean>  addAddress(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().addAddress(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResultBean>  updateAddress(Map<String, Object> map){
        return RetrofitClient.getInstance().createApiService().updateAddress(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
