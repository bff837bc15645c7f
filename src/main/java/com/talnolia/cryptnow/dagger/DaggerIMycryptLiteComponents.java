/*
 * Wires the app's managers, presenters and event bus together. A Builder supplies a DaggerModule,
 * and initialize wraps five module factories in caching providers. The public methods either hand
 * out objects or fill the fields of objects the caller passes in. Each provider runs its module
 * method at most once per component and then keeps returning that object, so every StartPresenter,
 * SettingsManager, FilesManager, EventBus and FileEncryptManager injected from one component is
 * shared. The master password and file list presenters are made fresh on every call and injected
 * before they are returned.
 */
package com.talnolia.cryptnow.dagger;

import com.talnolia.cryptnow.MainActivity;
import com.talnolia.cryptnow.base.BaseActivity_MembersInjector;
import com.talnolia.cryptnow.manager.FileEncryptManager;
import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.FilesManager_MembersInjector;
import com.talnolia.cryptnow.manager.SettingsManager;
import com.talnolia.cryptnow.manager.SettingsManager_MembersInjector;
import com.talnolia.cryptnow.presenter.FileListPresenter;
import com.talnolia.cryptnow.presenter.FileListPresenter_Factory;
import com.talnolia.cryptnow.presenter.FileListPresenter_MembersInjector;
import com.talnolia.cryptnow.presenter.MainActivityPresenter;
import com.talnolia.cryptnow.presenter.MasterPassPresenter;
import com.talnolia.cryptnow.presenter.MasterPassPresenter_Factory;
import com.talnolia.cryptnow.presenter.MasterPassPresenter_MembersInjector;
import com.talnolia.cryptnow.presenter.StartPresenter;
import com.talnolia.cryptnow.presenter.StartPresenter_MembersInjector;
import com.talnolia.cryptnow.utils.Z1LifecycleHandler;
import com.talnolia.cryptnow.utils.Z1LifecycleHandler_MembersInjector;
import com.talnolia.cryptnow.views.FragmentFileList;
import com.talnolia.cryptnow.views.FragmentMasterPass;
import com.talnolia.cryptnow.views.FragmentStart;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public final class DaggerIMycryptLiteComponents implements IMycryptLiteComponents {
  /**
   * Backs both startPresenter() and the StartPresenter field set on MainActivity, so both see the
   * same cached object.
   */
  private Provider<StartPresenter> provideMainPresenterProvider;

  private Provider<SettingsManager> provideSettingsManagerProvider;

  private Provider<FilesManager> provideFilesManagerProvider;

  private Provider<EventBus> provideEventBusProvider;

  /**
   * Read only when a FilesManager is injected; nothing else here takes the encrypter.
   */
  private Provider<FileEncryptManager> provideFileEncrypterProvider;

  /**
   * Private, so instances come only through Builder.build(), which makes sure builder.daggerModule
   * is non-null before initialize reads it.
   */
  private DaggerIMycryptLiteComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with a default DaggerModule.
   */
  public static IMycryptLiteComponents create() {
    return new Builder().build();
  }

  /**
   * DoubleCheck makes each provider call its factory once under a lock and cache the result, so
   * repeated get() calls on one provider return the same object. The five providers don't depend
   * on each other, because every module method takes no arguments, so their order here carries no
   * constraint.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideMainPresenterProvider =
        DoubleCheck.provider(
            DaggerModule_ProvideMainPresenterFactory.create(builder.daggerModule));

    this.provideSettingsManagerProvider =
        DoubleCheck.provider(
            DaggerModule_ProvideSettingsManagerFactory.create(builder.daggerModule));

    this.provideFilesManagerProvider =
        DoubleCheck.provider(DaggerModule_ProvideFilesManagerFactory.create(builder.daggerModule));

    this.provideEventBusProvider =
        DoubleCheck.provider(DaggerModule_ProvideEventBusFactory.create(builder.daggerModule));

    this.provideFileEncrypterProvider =
        DoubleCheck.provider(
            DaggerModule_ProvideFileEncrypterFactory.create(builder.daggerModule));
  }

  /**
   * Returns the cached StartPresenter without setting its fields; those are filled only by
   * inject(StartPresenter), so a caller that needs its managers and bus set must call that too.
   */
  @Override
  public StartPresenter startPresenter() {
    return provideMainPresenterProvider.get();
  }

  /**
   * Builds a new presenter on every call, unlike startPresenter(), and then sets its
   * SettingsManager; two calls give two presenters that hold the same SettingsManager.
   */
  @Override
  public MasterPassPresenter masterPassPresenter() {
    return injectMasterPassPresenter(MasterPassPresenter_Factory.newMasterPassPresenter());
  }

  /**
   * Also new per call; it receives the shared FilesManager, SettingsManager and EventBus.
   */
  @Override
  public FileListPresenter fileListPresenter() {
    return injectFileListPresenter(FileListPresenter_Factory.newFileListPresenter());
  }

  /**
   * Plain construction with no field injection.
   */
  @Override
  public MainActivityPresenter mainActivityPresenter() {
    return new MainActivityPresenter();
  }

  @Override
  public void inject(StartPresenter target) {
    injectStartPresenter(target);
  }

  /**
   * A FilesManager handed out by the module has no encrypter or settings set by the provider; they
   * are set only when this runs.
   */
  @Override
  public void inject(FilesManager target) {
    injectFilesManager(target);
  }

  @Override
  public void inject(SettingsManager target) {
    injectSettingsManager(target);
  }

  @Override
  public void inject(MasterPassPresenter target) {
    injectMasterPassPresenter(target);
  }

  @Override
  public void inject(FileListPresenter target) {
    injectFileListPresenter(target);
  }

  @Override
  public void inject(Z1LifecycleHandler target) {
    injectZ1LifecycleHandler(target);
  }

  @Override
  public void inject(
    MainActivityPresenter target) {

  }

  @Override
  public void inject(FragmentFileList target) {

  }

  @Override
  public void inject(FragmentMasterPass target) {

  }

  @Override
  public void inject(FragmentStart target) {

  }

  @Override
  public void inject(MainActivity target) {
    injectMainActivity(target);
  }

  private MasterPassPresenter injectMasterPassPresenter(MasterPassPresenter instance) {
    MasterPassPresenter_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    return instance;
  }

  private FileListPresenter injectFileListPresenter(FileListPresenter instance) {
    FileListPresenter_MembersInjector.injectFilesManager(
        instance, provideFilesManagerProvider.get());
    FileListPresenter_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    FileListPresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private StartPresenter injectStartPresenter(StartPresenter instance) {
    StartPresenter_MembersInjector.injectFilesManager(instance, provideFilesManagerProvider.get());
    StartPresenter_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    StartPresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private FilesManager injectFilesManager(FilesManager instance) {
    FilesManager_MembersInjector.injectFileEncryptManager(
        instance, provideFileEncrypterProvider.get());
    FilesManager_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    return instance;
  }

  private SettingsManager injectSettingsManager(SettingsManager instance) {
    SettingsManager_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private Z1LifecycleHandler injectZ1LifecycleHandler(Z1LifecycleHandler instance) {
    Z1LifecycleHandler_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Sets the four fields handled by BaseActivity_MembersInjector. The StartPresenter passed in is
   * the same cached one that startPresenter() returns.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectStartPresenter(
        instance, provideMainPresenterProvider.get());
    BaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BaseActivity_MembersInjector.injectFilesManager(
        instance, provideFilesManagerProvider.get());
    return instance;
  }

  /**
   * Collects an optional module before building; without one, build() makes a default
   * DaggerModule.
   */
  public static final class Builder {
    private DaggerModule daggerModule;

    private Builder() {}

    public IMycryptLiteComponents build() {
      if (daggerModule == null) {
        this.daggerModule = new DaggerModule();
      }
      return new DaggerIMycryptLiteComponents(this);
    }

    public Builder daggerModule(DaggerModule daggerModule) {
      // Rejects null at once with a NullPointerException, so build() falls back to a new module
      // only when this was never called.
      this.daggerModule = Preconditions.checkNotNull(daggerModule);
      return this;
    }
  }
}
