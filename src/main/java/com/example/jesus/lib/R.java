package com.example.jesus.lib;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int end_angle = 0x7f0300dc;
        public static final int init_position = 0x7f030124;
        public static final int max = 0x7f030188;
        public static final int pointer_color = 0x7f0301ae;
        public static final int pointer_halo_color = 0x7f0301af;
        public static final int pointer_size = 0x7f0301b0;
        public static final int show_text = 0x7f0301e2;
        public static final int start_angle = 0x7f0301ef;
        public static final int text_color = 0x7f030256;
        public static final int text_size = 0x7f030257;
        public static final int wheel_active_color = 0x7f03027a;
        public static final int wheel_size = 0x7f03027b;
        public static final int wheel_unactive_color = 0x7f03027c;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f10002b;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] HoloCircleSeekBar = {
            0x7f0300dc, 0x7f030124, 0x7f030188, 0x7f0301ae, 0x7f0301af, 0x7f0301b0,
            0x7f0301e2, 0x7f0301ef, 0x7f030256, 0x7f030257, 0x7f03027a, 0x7f03027b,
            0x7f03027c
        };
        public static final int HoloCircleSeekBar_end_angle = 0;
        public static final int HoloCircleSeekBar_init_position = 1;
        public static final int HoloCircleSeekBar_max = 2;
        public static final int HoloCircleSeekBar_pointer_color = 3;
        public static final int HoloCircleSeekBar_pointer_halo_color = 4;
        public static final int HoloCircleSeekBar_pointer_size = 5;
        public static final int HoloCircleSeekBar_show_text = 6;
        public static final int HoloCircleSeekBar_start_angle = 7;
        public static final int HoloCircleSeekBar_text_color = 8;
        public static final int HoloCircleSeekBar_text_size = 9;
        public static final int HoloCircleSeekBar_wheel_active_color = 10;
        public static final int HoloCircleSeekBar_wheel_size = 11;
        public static final int HoloCircleSeekBar_wheel_unactive_color = 12;
    }
}
