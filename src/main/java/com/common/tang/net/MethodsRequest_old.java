package com.common.tang.net;

import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.ConfigCsdSerVo;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;

/**
 * The older calls still used by some screens; same server and client as MethodsRequest.
 */
public class MethodsRequest_old {

    /** The customer-service contacts (qq, email). */
    public static void getServerQQ(Observer<BaseEntity<List<ConfigCsdSerVo>>> observer) {
        MethodsRequest.execute(MethodsRequest.api().getServerQQ(), observer);
    }

    /** Deletes the token's user; the answer's data is left untyped. */
    public static void cancelAccount(Observer<BaseEntity> observer) {
        MethodsRequest.execute(MethodsRequest.api().cancelAccountOld(new HashMap<>()), observer);
    }
}
