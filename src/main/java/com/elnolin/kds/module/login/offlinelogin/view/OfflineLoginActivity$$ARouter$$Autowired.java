/*
 * Copies ARouter route extras into OfflineLoginActivity's package-private fields when the activity
 * calls inject.
 */
package com.elnolin.kds.module.login.offlinelogin.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OfflineLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OfflineLoginActivity substitute = (OfflineLoginActivity)target;
    // Each int field keeps its declared default when the intent lacks that extra.
    substitute.view = substitute.getIntent().getIntExtra("view", substitute.view);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.back = substitute.getIntent().getIntExtra("back", substitute.back);
    substitute.intent = substitute.getIntent().getIntExtra("intent", substitute.intent);
    substitute.startType = substitute.getIntent().getIntExtra("startType", substitute.startType);
    // There is no default here, so server becomes null when the extra is missing.
    substitute.server = substitute.getIntent().getStringExtra("server");
  }
}
