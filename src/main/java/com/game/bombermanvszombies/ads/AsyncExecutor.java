package com.game.bombermanvszombies.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class AsyncExecutor {
    private static volatile AsyncExecutor instance;
    ExecutorService executor;

    public static synchronized ExecutorService getExecutor(){
        if (instance == null) instance = new AsyncExecutor();

        return instance.executor;
    }

    private AsyncExecutor(){
        executor = Executors.newCachedThreadPool();
    }
}
