package com.ralsalor.chef.vo;

/**
 * A dish instance as the chef service returns it, with children of its own type.
 */
public class ChefInstanceVo extends ChefInstancePublicVo<ChefInstanceVo> {
}
