/*
 * Registers twenty-three routes in group "phone", fifteen ACTIVITY and eight FRAGMENT, drawn from
 * many subpackages into one flat map. Lookups compare whole path strings, including case, so
 * "/phone/aboutUs" and "/phone/initData" match only with their capital letters. Adding a route
 * means adding its import and one put whose key, path argument and group agree.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.phone.aboutus.view.PhoneAboutUsActivity;
import com.elnolin.kds.module.phone.init.view.PhoneInitDataActivity;
import com.elnolin.kds.module.phone.language.PhoneLanguageActivity;
import com.elnolin.kds.module.phone.login.view.BindingMemerActivity;
import com.elnolin.kds.module.phone.login.view.ForgetPasswordActivity;
import com.elnolin.kds.module.phone.login.view.PhoneLoginActivity;
import com.elnolin.kds.module.phone.main.PhoneMainActivity;
import com.elnolin.kds.module.phone.match.PhoneMatchFragment;
import com.elnolin.kds.module.phone.match.matched.PhoneMatchedFragment;
import com.elnolin.kds.module.phone.match.returned.PhoneReturnedFragment;
import com.elnolin.kds.module.phone.match.wait.PhoneWaitMatchFragment;
import com.elnolin.kds.module.phone.profile.recieve.view.PhoneRecieveGoodsActivity;
import com.elnolin.kds.module.phone.profile.view.PhoneProfileSettingActivity;
import com.elnolin.kds.module.phone.question.PhoneQuestionPlanActivity;
import com.elnolin.kds.module.phone.question.fragment.PhonePlanEmptyFragment;
import com.elnolin.kds.module.phone.question.fragment.PhoneShopEmptyFragment;
import com.elnolin.kds.module.phone.question.view.PhoneQuestionActivity;
import com.elnolin.kds.module.phone.system.editplan.view.PhoneEditMatchPlanActivity;
import com.elnolin.kds.module.phone.system.setplan.view.PhoneSetMatchPlanActivity;
import com.elnolin.kds.module.phone.system.view.PhoneSystemSettingActivity;
import com.elnolin.kds.module.phone.workshop.fragment.losed.PhoneLosedWorkFragment;
import com.elnolin.kds.module.phone.workshop.fragment.normal.PhoneNormalWorkFragment;
import com.elnolin.kds.module.phone.workshop.view.PhoneSelectShopActivity;
import java.util.Map;

/**
 * ARouter's route table of group "phone", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$phone implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Example: a navigation to "/phone/aboutus" finds no key here, because Map lookups are
    // case-sensitive, while "/phone/aboutUs" starts PhoneAboutUsActivity.
    atlas.put("/phone/aboutUs", RouteMeta.build(RouteType.ACTIVITY, PhoneAboutUsActivity.class, "/phone/aboutUs", "phone", null, -1, -2147483648));
    // Only this entry links the path "/phone/bind/phone" to BindingMemerActivity; neither name is
    // derived from the other.
    atlas.put("/phone/bind/phone", RouteMeta.build(RouteType.ACTIVITY, BindingMemerActivity.class, "/phone/bind/phone", "phone", null, -1, -2147483648));
    atlas.put("/phone/edit/match/plan", RouteMeta.build(RouteType.ACTIVITY, PhoneEditMatchPlanActivity.class, "/phone/edit/match/plan", "phone", null, -1, -2147483648));
    atlas.put("/phone/forget/password", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/phone/forget/password", "phone", null, -1, -2147483648));
    atlas.put("/phone/initData", RouteMeta.build(RouteType.ACTIVITY, PhoneInitDataActivity.class, "/phone/initData", "phone", null, -1, -2147483648));
    atlas.put("/phone/language", RouteMeta.build(RouteType.ACTIVITY, PhoneLanguageActivity.class, "/phone/language", "phone", null, -1, -2147483648));
    atlas.put("/phone/login", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/phone/login", "phone", null, -1, -2147483648));
    // The trailing "fragment" segment is just text. The FRAGMENT type argument, not the path, is
    // what makes ARouter return a new PhoneLosedWorkFragment instead of starting something.
    atlas.put("/phone/losedwork/fragment", RouteMeta.build(RouteType.FRAGMENT, PhoneLosedWorkFragment.class, "/phone/losedwork/fragment", "phone", null, -1, -2147483648));
    atlas.put("/phone/main", RouteMeta.build(RouteType.ACTIVITY, PhoneMainActivity.class, "/phone/main", "phone", null, -1, -2147483648));
    // "/phone/match" and "/phone/matched" are distinct keys; a path that is a prefix of another
    // does not capture it.
    atlas.put("/phone/match", RouteMeta.build(RouteType.FRAGMENT, PhoneMatchFragment.class, "/phone/match", "phone", null, -1, -2147483648));
    atlas.put("/phone/matched", RouteMeta.build(RouteType.FRAGMENT, PhoneMatchedFragment.class, "/phone/matched", "phone", null, -1, -2147483648));
    atlas.put("/phone/normalwork/fragment", RouteMeta.build(RouteType.FRAGMENT, PhoneNormalWorkFragment.class, "/phone/normalwork/fragment", "phone", null, -1, -2147483648));
    // PhonePlanEmptyFragment and PhoneShopEmptyFragment come from the question.fragment package,
    // yet they are routed separately from PhoneQuestionActivity. The table records no parent-child
    // link between routes.
    atlas.put("/phone/plan/empty", RouteMeta.build(RouteType.FRAGMENT, PhonePlanEmptyFragment.class, "/phone/plan/empty", "phone", null, -1, -2147483648));
    // PhoneQuestionPlanActivity is routed as "/phone/plan/question" and PhoneQuestionActivity as
    // "/phone/question", so path words do not follow the order of the class names.
    atlas.put("/phone/plan/question", RouteMeta.build(RouteType.ACTIVITY, PhoneQuestionPlanActivity.class, "/phone/plan/question", "phone", null, -1, -2147483648));
    atlas.put("/phone/profile/setting", RouteMeta.build(RouteType.ACTIVITY, PhoneProfileSettingActivity.class, "/phone/profile/setting", "phone", null, -1, -2147483648));
    atlas.put("/phone/question", RouteMeta.build(RouteType.ACTIVITY, PhoneQuestionActivity.class, "/phone/question", "phone", null, -1, -2147483648));
    atlas.put("/phone/recieve/goods", RouteMeta.build(RouteType.ACTIVITY, PhoneRecieveGoodsActivity.class, "/phone/recieve/goods", "phone", null, -1, -2147483648));
    atlas.put("/phone/returned", RouteMeta.build(RouteType.FRAGMENT, PhoneReturnedFragment.class, "/phone/returned", "phone", null, -1, -2147483648));
    // PhoneSelectShopActivity sits under "/phone/selectshop", which differs from
    // "/main/selectshop" only by group; the two keys reach different activities.
    atlas.put("/phone/selectshop", RouteMeta.build(RouteType.ACTIVITY, PhoneSelectShopActivity.class, "/phone/selectshop", "phone", null, -1, -2147483648));
    atlas.put("/phone/set/match/plan", RouteMeta.build(RouteType.ACTIVITY, PhoneSetMatchPlanActivity.class, "/phone/set/match/plan", "phone", null, -1, -2147483648));
    atlas.put("/phone/shop/empty", RouteMeta.build(RouteType.FRAGMENT, PhoneShopEmptyFragment.class, "/phone/shop/empty", "phone", null, -1, -2147483648));
    atlas.put("/phone/system/settting", RouteMeta.build(RouteType.ACTIVITY, PhoneSystemSettingActivity.class, "/phone/system/settting", "phone", null, -1, -2147483648));
    // Fragment destinations such as PhoneWaitMatchFragment need a public no-argument constructor,
    // because ARouter creates them reflectively and then sets the route's arguments.
    atlas.put("/phone/waitmatch", RouteMeta.build(RouteType.FRAGMENT, PhoneWaitMatchFragment.class, "/phone/waitmatch", "phone", null, -1, -2147483648));
  }
}
