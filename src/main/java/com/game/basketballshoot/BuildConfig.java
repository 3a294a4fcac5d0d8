package com.game.basketballshoot;

public final class BuildConfig {
}
