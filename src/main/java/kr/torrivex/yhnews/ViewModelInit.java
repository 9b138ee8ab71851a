/*
 * Builds the application-scoped PushSettingsViewModel on demand. It creates an AppViewModelFactory
 * from the application and its database and uses the application's ViewModelStore. It uses the
 * application's default creation extras when it provides them. The model is fetched under the key
 * ViewModelProvider uses by default, so later calls on the same store get back the instance
 * already held there.
 */
package kr.torrivex.yhnews;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.AppViewModelFactory;
import app.viewmodel.PushSettingsViewModel;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import kr.torrivex.yhnews.data.YNARoom;

public final class ViewModelInit extends Lambda implements Function0 {
    public final YonhapApplication application;

    public ViewModelInit(YonhapApplication yonhapApplication) {
        super(0);
        this.application = yonhapApplication;
    }

    @Override
    public final Object invoke() {
        // getValue() on the lazy database creates it on first use.
        AppViewModelFactory appViewModelFactory = new AppViewModelFactory(application, (YNARoom.YNADatabase) application.getDatabaseLazy().getValue());
        ViewModelStore store = application.getViewModelStore();
        CreationExtras viewModelCreationExtras;
        // Without HasDefaultViewModelProviderFactory, the empty creation extras are used.
        if ((Object) application instanceof HasDefaultViewModelProviderFactory) {
            viewModelCreationExtras = ((HasDefaultViewModelProviderFactory) (Object) application).getDefaultViewModelCreationExtras();
        } else {
            viewModelCreationExtras = CreationExtras.Empty.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(viewModelCreationExtras, "defaultCreationExtras");
        ViewModelProvider provider = new ViewModelProvider(store, appViewModelFactory, viewModelCreationExtras);
        KClass modelClass = JvmClassMappingKt.getKotlinClass(PushSettingsViewModel.class);
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The qualified name forms the store key. Local and anonymous classes have none, hence the
        // exception.
        String name = modelClass.getQualifiedName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        // The key is ViewModelProvider's default-key prefix followed by the class name, so a plain
        // get(PushSettingsViewModel.class) on the same store finds this instance.
        return (PushSettingsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), PushSettingsViewModel.class);
    }
}
