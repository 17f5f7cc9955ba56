package app.core;

public final class SharedApiClientHolder {

    static ApiClient apiClient;
}
