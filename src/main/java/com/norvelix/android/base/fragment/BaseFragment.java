package com.norvelix.android.base.fragment;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {

    /**
     * 由宿主传入参数（如搜索关键字），默认不处理
     */
    public void setParams(HashMap<String, String> params) {
    }
}
