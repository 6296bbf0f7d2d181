package app.di;

// Application-level component that injects the application
public abstract class AppSingletonComponent implements ec.b_2.c_2, ec.f_2.a_2, gc.a_2, ApplicationInjector, cg.f_2 {}
