package com.fentavia.v1.app.base.common.customview;

import com.fentavia.v1.app.base.http.BaseResponse;

/**
 * base list adapter viewModel
 *
 */
public class BaseCustomViewModel  extends BaseResponse {
}
