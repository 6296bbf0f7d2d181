package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import injection.RemindLearningService_GeneratedInjector;

// Service-level component
public abstract class AppServiceComponent implements ServiceComponent, GeneratedComponent, RemindLearningService_GeneratedInjector {}
