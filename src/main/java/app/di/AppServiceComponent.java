package app.di;

// Service-level component
public abstract class AppServiceComponent implements gc.a_2, cg.e_2 {}
