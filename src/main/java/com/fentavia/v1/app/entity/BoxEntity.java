package com.fentavia.v1.app.entity;

/**
 * 除尘器的箱体，首页只按数量画图标
 */
public class BoxEntity {
}
