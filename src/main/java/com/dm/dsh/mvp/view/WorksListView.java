/*
 * Callbacks for work lists: loading works or collected and watched works, deleting a work, and two
 * collection changes. Both collection changes deliver CancelCollectBean.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.CollectWatchWorksBean;
import com.dm.dsh.mvp.module.bean.DelWorksBean;
import com.dm.dsh.mvp.module.bean.WorksListBean;
import com.dm.lib.core.mvp.MvpView;

import java.util.List;

public interface WorksListView extends MvpView {

    void updateCollectionSuccess(int code, CancelCollectBean data);

    void updateCollectionFail(int code, String msg);

    void getWorksListSuccess(int code, List<WorksListBean> data);

    void getWorksListFail(int code, String msg);

    void getCollectWatchSuccess(int code, List<CollectWatchWorksBean> data);

    void getCollectWatchFail(int code, String msg);

    void delWorksSuccess(int code, DelWorksBean data);

    /**
     * Failure pair of delWorksSuccess despite the different name.
     */
    void delWorksListFail(int code, String msg);

    void cancelCollectionSuccess(int code, CancelCollectBean data);

    void cancelCollectionFail(int code, String msg);
}
