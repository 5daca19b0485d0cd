/*
 * Defines thirteen proto3 message types as lite classes that the protobuf runtime encodes and
 * decodes; two of them carry a nested enum. Each class keeps one empty default instance, which is
 * created and registered with the runtime when the class loads, and it hands out builders from
 * that instance. A Builder writes into its own mutable instance and copies that instance first if
 * build() already handed it out, so a built message never changes afterwards. The runtime reaches
 * each type only through dynamicMethod, which gives it blank instances, the builder, the field
 * layout and the shared parser. Parsing fills a blank instance through the private fields named in
 * that layout.
 */
package com.calrano.bluetoothsdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite messages (proto3) that ProtobufStarmaxNotify builds from the watch's replies, written
 * in the form protoc gives lite messages: each one is encoded and decoded by the protobuf runtime
 * from its message info (field number, type and field in the order of its setters).
 */
public final class Notify {
    /**
     * The constructor is private and empty, so Notify is never instantiated and only holds the
     * nested message classes.
     */
    private Notify() {
    }

    /**
     * message Reply { int32 status = 1; }
     */
    public static final class Reply extends GeneratedMessageLite<Reply, Reply.Builder> {
        /**
         * This empty Reply, with status 0, is shared by every caller. It is declared before PARSER
         * because static fields initialise in text order and PARSER keeps the instance it is
         * given, which would otherwise still be null.
         */
        private static final Reply DEFAULT_INSTANCE = new Reply();
        /**
         * Parses each input by asking DEFAULT_INSTANCE for a new mutable Reply and merging the
         * wire fields into it, so a parse never writes to the default. GET_PARSER below returns
         * this one object.
         */
        private static final Parser<Reply> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Runs after both fields above are set. It records DEFAULT_INSTANCE under Reply.class,
            // so the runtime can find the default instance by its class.
            registerDefaultInstance(Reply.class, DEFAULT_INSTANCE);
        }

        /**
         * This is field 1 of the layout below. proto3 scalars have no presence, so an unset status
         * and a status of 0 read back the same, and 0 is left off the wire.
         */
        private int status_;

        /**
         * The constructor is private, so outside code gets a Reply only from a builder, the parser
         * or getDefaultInstance(). The runtime makes blank instances through NEW_MUTABLE_INSTANCE.
         */
        private Reply() {
        }

        public int getStatus() {
            return status_;
        }

        /**
         * Returns the same object on every call. No builder writes to it, because each builder
         * works on its own instance.
         */
        public static Reply getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // createBuilder() sends NEW_BUILDER through dynamicMethod below, so every call yields
            // a fresh Builder holding its own empty Reply.
            return DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * The only entry point the runtime uses for this type. It asks here for blank instances,
         * builders, the field layout, the default instance and the parser, and each case must
         * return the matching object.
         */
        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Returns a new blank Reply for the runtime to fill while parsing or building.
                    // It must not be DEFAULT_INSTANCE, which is shared.
                    return new Reply();
                case NEW_BUILDER:
                    return new Builder();
                // The runtime finds the Java fields by the names in the array, so each name must
                // match a field declared above exactly. A new field needs an entry in both the
                // string and the array, in field-number order.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\004",
                            new Object[]{"status_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Returns the static PARSER above, so every parse of a Reply goes through one
                // shared parser object.
                case GET_PARSER:
                    return PARSER;
                // proto3 has no required fields, so a Reply is always initialised and build()
                // never fails for a missing field. The byte 1 stands for true.
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                // There is nothing to store, since the answer above is fixed.
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    // Any other request is not served by this type, so it throws instead of
                    // returning null.
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builds a Reply in a private mutable instance. build() hands that instance out, and the
         * next setter call copies it first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Reply, Builder> {
            private Builder() {
                // The base builder creates its working instance as a new mutable one from the
                // default, so DEFAULT_INSTANCE itself is never written.
                super(DEFAULT_INSTANCE);
            }

            public Builder setStatus(int value) {
                // Copies the working instance if build() already handed it out. For example, after
                // Reply r = b.setStatus(1).build(), a later b.setStatus(2) leaves r.getStatus() at
                // 1.
                copyOnWrite();
                instance.status_ = value;
                return this;
            }
        }
    }

    /**
     * message Pair { int32 status = 1; int32 pair_status = 2; }
     */
    public static final class Pair extends GeneratedMessageLite<Pair, Pair.Builder> {
        /**
         * This empty Pair has status and pairStatus both 0. It comes before PARSER for the same
         * text-order reason as in Reply.
         */
        private static final Pair DEFAULT_INSTANCE = new Pair();
        private static final Parser<Pair> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under Pair.class as the class loads, before any builder or
            // parser of Pair is used.
            registerDefaultInstance(Pair.class, DEFAULT_INSTANCE);
        }

        private int status_;
        /**
         * Field 2 is an int32 with no presence, like status. A Pair built with only setStatus(1)
         * writes just field 1, and getPairStatus() on the parsed copy returns 0.
         */
        private int pairStatus_;

        private Pair() {
        }

        public int getStatus() {
            return status_;
        }

        public int getPairStatus() {
            return pairStatus_;
        }

        public static Pair getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Each call returns a new Builder, so two callers building Pairs at the same time
            // never share a working instance.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Returns a blank Pair for the runtime. Parsing merges the fields it reads
                    // into it one by one and leaves absent fields at 0.
                    return new Pair();
                case NEW_BUILDER:
                    return new Builder();
                // The names follow field numbers 1 and 2 in order. Swapping them would read field
                // 1 from the wire into pairStatus_ and field 2 into status_.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\004\002\004",
                            new Object[]{"status_", "pairStatus_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Both setters write fields of the same working instance, so they chain in any order, as
         * in Pair.newBuilder().setPairStatus(2).setStatus(0).build().
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Pair, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStatus(int value) {
                // Copies on write as in Reply.Builder, so a Pair that was already built keeps its
                // status.
                copyOnWrite();
                instance.status_ = value;
                return this;
            }

            public Builder setPairStatus(int value) {
                // There is no range check: any int, negative included, is stored and written as
                // given.
                copyOnWrite();
                instance.pairStatus_ = value;
                return this;
            }
        }
    }

    /**
     * message State { int32 status = 1; int32 time_format = 2; int32 unit_format = 3; int32 temp_format = 4; int32 language = 5; int32 backlighting = 6; int32 screen = 7; bool wrist_up = 8; }
     */
    public static final class State extends GeneratedMessageLite<State, State.Builder> {
        /**
         * This empty State has the seven ints at 0 and wristUp false. It is declared ahead of
         * PARSER so the parser never holds null.
         */
        private static final State DEFAULT_INSTANCE = new State();
        private static final Parser<State> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under State.class, once, when the class loads.
            registerDefaultInstance(State.class, DEFAULT_INSTANCE);
        }

        /**
         * This is field 1; the remaining fields take numbers 2 to 8 in the order they are declared
         * here.
         */
        private int status_;
        private int timeFormat_;
        private int unitFormat_;
        private int tempFormat_;
        private int language_;
        private int backlighting_;
        private int screen_;
        /**
         * Field 8 is State's only bool. It is false when unset and is left off the wire when
         * false, as for every proto3 scalar in this class.
         */
        private boolean wristUp_;

        /**
         * The constructor is private; blank States come only from NEW_MUTABLE_INSTANCE or from a
         * builder.
         */
        private State() {
        }

        public int getStatus() {
            return status_;
        }

        public int getTimeFormat() {
            return timeFormat_;
        }

        public int getUnitFormat() {
            return unitFormat_;
        }

        public int getTempFormat() {
            return tempFormat_;
        }

        /**
         * Returns the raw number as stored; nothing here maps it to a language or checks its
         * range.
         */
        public int getLanguage() {
            return language_;
        }

        public int getBacklighting() {
            return backlighting_;
        }

        public int getScreen() {
            return screen_;
        }

        public boolean getWristUp() {
            // Reads back false both when the sender wrote false and when field 8 was absent, since
            // the two cannot be told apart.
            return wristUp_;
        }

        public static State getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a fresh Builder over an empty State. Fields not set before build() keep
            // their defaults, 0 or false.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new State();
                case NEW_BUILDER:
                    return new Builder();
                // There are eight names, one per field from 1 to 8. The entry for wristUp_ must
                // describe a bool, to match its Java type.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\010\000\000\001\010\010\000\000\000\001\004\002\004\003\004\004\004\005\004\006\004\007\004\010\007",
                            new Object[]{"status_", "timeFormat_", "unitFormat_", "tempFormat_", "language_", "backlighting_", "screen_", "wristUp_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    // proto3 has no required fields, so this always answers true.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * There are eight setters, one per field. A State with all eight set costs eight
         * tag-and-value pairs on the wire, while a default State encodes to zero bytes.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<State, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStatus(int value) {
                // Copies first when build() already handed out the working instance, then stores
                // the value.
                copyOnWrite();
                instance.status_ = value;
                return this;
            }

            public Builder setTimeFormat(int value) {
                copyOnWrite();
                instance.timeFormat_ = value;
                return this;
            }

            public Builder setUnitFormat(int value) {
                copyOnWrite();
                instance.unitFormat_ = value;
                return this;
            }

            public Builder setTempFormat(int value) {
                copyOnWrite();
                instance.tempFormat_ = value;
                return this;
            }

            /**
             * Stores any int without checking that it names a language.
             */
            public Builder setLanguage(int value) {
                copyOnWrite();
                instance.language_ = value;
                return this;
            }

            public Builder setBacklighting(int value) {
                copyOnWrite();
                instance.backlighting_ = value;
                return this;
            }

            public Builder setScreen(int value) {
                copyOnWrite();
                instance.screen_ = value;
                return this;
            }

            /**
             * Takes a primitive boolean, so there is no null check, unlike the String setters of
             * PhoneControl and Version.
             */
            public Builder setWristUp(boolean value) {
                copyOnWrite();
                instance.wristUp_ = value;
                return this;
            }
        }
    }

    /**
     * message Find { bool is_find = 1; }
     */
    public static final class Find extends GeneratedMessageLite<Find, Find.Builder> {
        /**
         * This empty Find has isFind false. It must exist before PARSER is built from it.
         */
        private static final Find DEFAULT_INSTANCE = new Find();
        private static final Parser<Find> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            registerDefaultInstance(Find.class, DEFAULT_INSTANCE);
        }

        /**
         * This is the only field. A Find with isFind false encodes to zero bytes, so an empty
         * payload parses back to false.
         */
        private boolean isFind_;

        private Find() {
        }

        public boolean getIsFind() {
            // Cannot tell an absent field from an explicit false.
            return isFind_;
        }

        public static Find getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder on each call. Calling build() without setIsFind gives a
            // message equal to the default.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Find();
                case NEW_BUILDER:
                    return new Builder();
                // One name for the one bool field, which is number 1.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\007",
                            new Object[]{"isFind_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Find, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * setIsFind(true) makes the encoded message two bytes long: the tag for field 1 and
             * the value 1.
             */
            public Builder setIsFind(boolean value) {
                // Copies first, so a Find that was already built keeps its flag.
                copyOnWrite();
                instance.isFind_ = value;
                return this;
            }
        }
    }

    /**
     * message CameraControl { int32 status = 1; CameraControlType type = 2; }
     */
    public static final class CameraControl extends GeneratedMessageLite<CameraControl, CameraControl.Builder> {
        /**
         * The numbers run from 1 to 3. No constant has 0, which is the value type_ holds before a
         * type is set.
         */
        public enum CameraControlType implements Internal.EnumLite {
            /**
             * Each number is what goes into type_ and onto the wire, so changing one changes the
             * meaning of data already stored.
             */
            CameraIn(1), CameraExit(2), TakePhoto(3);

            private final int value;

            CameraControlType(int value) {
                this.value = value;
            }

            @Override
            public int getNumber() {
                return value;
            }

            /**
             * null for a number that names no value.
             */
            public static CameraControlType forNumber(int value) {
                // Scans the three constants in order. forNumber(3) returns TakePhoto, while
                // forNumber(0) and forNumber(4) fall through to null.
                for (CameraControlType type : values()) {
                    if (type.value == value) {
                        return type;
                    }
                }
                return null;
            }
        }

        /**
         * This empty CameraControl has status and type_ both 0. It is declared ahead of PARSER for
         * the text-order reason given in Reply.
         */
        private static final CameraControl DEFAULT_INSTANCE = new CameraControl();
        private static final Parser<CameraControl> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under CameraControl.class as the class loads.
            registerDefaultInstance(CameraControl.class, DEFAULT_INSTANCE);
        }

        private int status_;
        /**
         * Field 2 is kept as the raw int rather than the enum, so a number with no matching
         * constant is held as it is, and only getType turns it into null.
         */
        private int type_;

        private CameraControl() {
        }

        public int getStatus() {
            return status_;
        }

        public CameraControlType getType() {
            // Maps the stored number through forNumber: type_ 2 gives CameraExit, but a default
            // CameraControl, with type_ 0, gives null. Callers must check for null before
            // switching on the result.
            return CameraControlType.forNumber(type_);
        }

        public static CameraControl getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder over an empty instance. If setType is never called, type_
            // stays at 0.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CameraControl();
                case NEW_BUILDER:
                    return new Builder();
                // The second entry is an enum field, which is written and read as its int number.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\004\002\014",
                            new Object[]{"status_", "type_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * status and type are set independently, and build() may be called with either or both of
         * them unset.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<CameraControl, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStatus(int value) {
                // Copies on write before storing, so earlier built messages are left as they were.
                copyOnWrite();
                instance.status_ = value;
                return this;
            }

            public Builder setType(CameraControlType value) {
                copyOnWrite();
                // Stores getNumber(), so setType(CameraControlType.TakePhoto) puts 3 in type_. A
                // null argument throws NullPointerException at getNumber() before type_ is
                // written.
                instance.type_ = value.getNumber();
                return this;
            }
        }
    }

    /**
     * message PhoneControl { int32 status = 1; CallControlType type = 2; string value = 3; }
     */
    public static final class PhoneControl extends GeneratedMessageLite<PhoneControl, PhoneControl.Builder> {
        /**
         * The numbers 1 to 4 cover the four call actions. As in CameraControlType, none of them is
         * 0.
         */
        public enum CallControlType implements Internal.EnumLite {
            HangUp(1), Answer(2), Incoming(3), Exit(4);

            private final int value;

            CallControlType(int value) {
                this.value = value;
            }

            @Override
            public int getNumber() {
                // Returns the int that setType stores in type_.
                return value;
            }

            /**
             * null for a number that names no value.
             */
            public static CallControlType forNumber(int value) {
                // forNumber(4) returns Exit, while 0, 5 or any negative number returns null.
                for (CallControlType type : values()) {
                    if (type.value == value) {
                        return type;
                    }
                }
                return null;
            }
        }

        /**
         * This empty PhoneControl has status 0, type_ 0 and value_ as the empty string. It is
         * created before PARSER.
         */
        private static final PhoneControl DEFAULT_INSTANCE = new PhoneControl();
        private static final Parser<PhoneControl> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under PhoneControl.class.
            registerDefaultInstance(PhoneControl.class, DEFAULT_INSTANCE);
        }

        private int status_;
        /**
         * Field 2 holds the raw int of a CallControlType and stays 0 until setType is called.
         */
        private int type_;
        /**
         * Field 3 starts as the empty string, and the setter below refuses null. An empty value is
         * left off the wire, like an int of 0.
         */
        private String value_ = "";

        private PhoneControl() {
        }

        public int getStatus() {
            return status_;
        }

        public CallControlType getType() {
            // type_ 1 gives HangUp and 3 gives Incoming, while type_ 0 gives null.
            return CallControlType.forNumber(type_);
        }

        public String getValue() {
            // Returns the empty string when field 3 was not set or was sent empty.
            return value_;
        }

        public static PhoneControl getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder with its own empty PhoneControl on each call.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PhoneControl();
                case NEW_BUILDER:
                    return new Builder();
                // Three names in field order: the int status, the enum type and the string value.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\004\002\014\003\u0208",
                            new Object[]{"status_", "type_", "value_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * The three setters touch separate fields; value needs a non-null String.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PhoneControl, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStatus(int value) {
                // Copies on write, then stores the status.
                copyOnWrite();
                instance.status_ = value;
                return this;
            }

            public Builder setType(CallControlType value) {
                copyOnWrite();
                // setType(null) throws NullPointerException from getNumber(). Any constant stores
                // its number; for example, Answer stores 2.
                instance.type_ = value.getNumber();
                return this;
            }

            public Builder setValue(String value) {
                copyOnWrite();
                // requireNonNull throws NullPointerException on null, so value_ never becomes
                // null; to clear the field, pass the empty string.
                instance.value_ = java.util.Objects.requireNonNull(value);
                return this;
            }
        }
    }

    /**
     * message Power { int32 status = 1; int32 power = 2; bool is_charge = 3; }
     */
    public static final class Power extends GeneratedMessageLite<Power, Power.Builder> {
        /**
         * This empty Power has status and power at 0 and isCharge false. It is set up before
         * PARSER.
         */
        private static final Power DEFAULT_INSTANCE = new Power();
        private static final Parser<Power> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under Power.class.
            registerDefaultInstance(Power.class, DEFAULT_INSTANCE);
        }

        private int status_;
        /**
         * Field 2 is an int32 stored as given, so a power of 0 and an unset power read back the
         * same.
         */
        private int power_;
        /**
         * Field 3 is a bool and is false when unset.
         */
        private boolean isCharge_;

        private Power() {
        }

        public int getStatus() {
            return status_;
        }

        public int getPower() {
            // Returns the raw number; no range is checked on it here.
            return power_;
        }

        public boolean getIsCharge() {
            return isCharge_;
        }

        public static Power getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder over an empty Power.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Power();
                case NEW_BUILDER:
                    return new Builder();
                // Three names in field-number order: two int32 fields, with the bool last.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\004\002\004\003\007",
                            new Object[]{"status_", "power_", "isCharge_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Power.newBuilder().setPower(80).setIsCharge(true).build() encodes fields 2 and 3 in four
         * bytes in all. status is left at 0, so it is not written.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Power, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStatus(int value) {
                copyOnWrite();
                instance.status_ = value;
                return this;
            }

            public Builder setPower(int value) {
                copyOnWrite();
                // Negative values are stored as given; as an int32, a negative number takes ten
                // bytes on the wire.
                instance.power_ = value;
                return this;
            }

            public Builder setIsCharge(boolean value) {
                copyOnWrite();
                // Stores the flag after the copy-on-write check above.
                instance.isCharge_ = value;
                return this;
            }
        }
    }

    /**
     * message Version { int32 status = 1; string version = 2; int32 buffer_size = 3; int32 lcd_width = 4; int32 lcd_height = 5; int32 screen_type = 6; string model = 7; bool ui_force_update = 8; bool ui_support_differential_upgrade = 9; bool support_sugar = 10; }
     */
    public static final class Version extends GeneratedMessageLite<Version, Version.Builder> {
        /**
         * This empty Version has its ints at 0, both strings empty and the three bools false. It
         * is created before PARSER.
         */
        private static final Version DEFAULT_INSTANCE = new Version();
        private static final Parser<Version> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under Version.class.
            registerDefaultInstance(Version.class, DEFAULT_INSTANCE);
        }

        private int status_;
        /**
         * Field 2 starts as the empty string, and setVersion refuses null.
         */
        private String version_ = "";
        /**
         * Field 3 is an int32 and reads 0 both when unset and when sent as 0.
         */
        private int bufferSize_;
        private int lcdWidth_;
        private int lcdHeight_;
        private int screenType_;
        /**
         * Field 7 is the second string, and it is also empty by default.
         */
        private String model_ = "";
        /**
         * Fields 8 to 10 are the three bools, each false when unset.
         */
        private boolean uiForceUpdate_;
        private boolean uiSupportDifferentialUpgrade_;
        private boolean supportSugar_;

        private Version() {
        }

        public int getStatus() {
            return status_;
        }

        public String getVersion() {
            // Returns the stored string, which is empty when field 2 was absent.
            return version_;
        }

        public int getBufferSize() {
            // Returns the raw number as stored; nothing here checks that it is positive.
            return bufferSize_;
        }

        public int getLcdWidth() {
            return lcdWidth_;
        }

        public int getLcdHeight() {
            return lcdHeight_;
        }

        public int getScreenType() {
            return screenType_;
        }

        public String getModel() {
            // Returns the empty string when field 7 was absent.
            return model_;
        }

        public boolean getUiForceUpdate() {
            return uiForceUpdate_;
        }

        public boolean getUiSupportDifferentialUpgrade() {
            return uiSupportDifferentialUpgrade_;
        }

        public boolean getSupportSugar() {
            return supportSugar_;
        }

        public static Version getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder over an empty Version.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Version();
                case NEW_BUILDER:
                    return new Builder();
                // Ten names for fields 1 to 10, with the two strings at 2 and 7 and the three
                // bools at the end. Each name must match its field above.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\012\000\000\001\012\012\000\000\000\001\004\002\u0208\003\004\004\004\005\004\006\004\007\u0208\010\007\011\007\012\007",
                            new Object[]{"status_", "version_", "bufferSize_", "lcdWidth_", "lcdHeight_", "screenType_", "model_", "uiForceUpdate_", "uiSupportDifferentialUpgrade_", "supportSugar_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * There are ten setters, and only the two String setters can throw, when given null.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Version, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStatus(int value) {
                copyOnWrite();
                instance.status_ = value;
                return this;
            }

            public Builder setVersion(String value) {
                copyOnWrite();
                // requireNonNull throws NullPointerException on null, so version_ always holds a
                // string; clear it by passing the empty string.
                instance.version_ = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Builder setBufferSize(int value) {
                copyOnWrite();
                // Stores the value after the copy-on-write check, with no range check.
                instance.bufferSize_ = value;
                return this;
            }

            public Builder setLcdWidth(int value) {
                copyOnWrite();
                instance.lcdWidth_ = value;
                return this;
            }

            public Builder setLcdHeight(int value) {
                copyOnWrite();
                instance.lcdHeight_ = value;
                return this;
            }

            public Builder setScreenType(int value) {
                copyOnWrite();
                instance.screenType_ = value;
                return this;
            }

            public Builder setModel(String value) {
                copyOnWrite();
                // Follows the same null rule as setVersion.
                instance.model_ = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Builder setUiForceUpdate(boolean value) {
                copyOnWrite();
                instance.uiForceUpdate_ = value;
                return this;
            }

            public Builder setUiSupportDifferentialUpgrade(boolean value) {
                copyOnWrite();
                instance.uiSupportDifferentialUpgrade_ = value;
                return this;
            }

            /**
             * Sets field 10, the last and highest field in Version.
             */
            public Builder setSupportSugar(boolean value) {
                copyOnWrite();
                instance.supportSugar_ = value;
                return this;
            }
        }
    }

    /**
     * message UserInfo { int32 status = 1; int32 sex = 2; int32 age = 3; int32 height = 4; int32 weight = 5; }
     */
    public static final class UserInfo extends GeneratedMessageLite<UserInfo, UserInfo.Builder> {
        /**
         * This empty UserInfo has all five ints at 0. It comes before PARSER.
         */
        private static final UserInfo DEFAULT_INSTANCE = new UserInfo();
        private static final Parser<UserInfo> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under UserInfo.class.
            registerDefaultInstance(UserInfo.class, DEFAULT_INSTANCE);
        }

        private int status_;
        /**
         * Field 2; the int is stored as given, and nothing here maps it to a meaning.
         */
        private int sex_;
        /**
         * Fields 3, 4 and 5 follow in declaration order, each an int32 with no presence.
         */
        private int age_;
        private int height_;
        private int weight_;

        private UserInfo() {
        }

        public int getStatus() {
            return status_;
        }

        public int getSex() {
            return sex_;
        }

        public int getAge() {
            return age_;
        }

        public int getHeight() {
            return height_;
        }

        public int getWeight() {
            return weight_;
        }

        public static UserInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder over an empty UserInfo.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserInfo();
                case NEW_BUILDER:
                    return new Builder();
                // Five int32 names, for fields 1 to 5.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\000\000\000\001\004\002\004\003\004\004\004\005\004",
                            new Object[]{"status_", "sex_", "age_", "height_", "weight_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * None of the five setters checks the range. A UserInfo with sex, age, height and weight
         * set and status 0 writes four fields.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStatus(int value) {
                copyOnWrite();
                instance.status_ = value;
                return this;
            }

            public Builder setSex(int value) {
                copyOnWrite();
                instance.sex_ = value;
                return this;
            }

            public Builder setAge(int value) {
                // setAge(30) stores 30, which fits in one varint byte after a one-byte tag.
                copyOnWrite();
                instance.age_ = value;
                return this;
            }

            public Builder setHeight(int value) {
                copyOnWrite();
                instance.height_ = value;
                return this;
            }

            public Builder setWeight(int value) {
                // Stores the value after copy-on-write; a negative number goes on the wire as a
                // ten-byte value.
                copyOnWrite();
                instance.weight_ = value;
                return this;
            }
        }
    }

    /**
     * message Goals { int32 status = 1; int32 steps = 2; int32 heat = 3; int32 distance = 4; }
     */
    public static final class Goals extends GeneratedMessageLite<Goals, Goals.Builder> {
        /**
         * This empty Goals has all four ints at 0. It comes before PARSER.
         */
        private static final Goals DEFAULT_INSTANCE = new Goals();
        private static final Parser<Goals> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under Goals.class.
            registerDefaultInstance(Goals.class, DEFAULT_INSTANCE);
        }

        private int status_;
        /**
         * Field 2. For example, 1000 steps encodes as the tag 0x10 followed by the varint 0xE8
         * 0x07, three bytes in all.
         */
        private int steps_;
        private int heat_;
        /**
         * Field 4 is the highest field number in Goals.
         */
        private int distance_;

        private Goals() {
        }

        public int getStatus() {
            return status_;
        }

        public int getSteps() {
            return steps_;
        }

        public int getHeat() {
            return heat_;
        }

        public int getDistance() {
            return distance_;
        }

        public static Goals getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder over an empty Goals.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Goals();
                case NEW_BUILDER:
                    return new Builder();
                // Four int32 names, for fields 1 to 4.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\004\000\000\001\004\004\000\000\000\001\004\002\004\003\004\004\004",
                            new Object[]{"status_", "steps_", "heat_", "distance_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * There are four setters, and each copies first if build() already ran.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Goals, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStatus(int value) {
                copyOnWrite();
                instance.status_ = value;
                return this;
            }

            public Builder setSteps(int value) {
                // Stored as given; no lower or upper bound is checked.
                copyOnWrite();
                instance.steps_ = value;
                return this;
            }

            public Builder setHeat(int value) {
                copyOnWrite();
                instance.heat_ = value;
                return this;
            }

            public Builder setDistance(int value) {
                copyOnWrite();
                instance.distance_ = value;
                return this;
            }
        }
    }

    /**
     * message HealthDetail { int32 total_steps = 1; int32 total_heat = 2; int32 total_distance = 3; int32 total_sleep = 4; int32 total_deep_sleep = 5; int32 total_light_sleep = 6; int32 current_heart_rate = 7; int32 current_fz = 8; int32 current_ss = 9; int32 current_blood_oxygen = 10; int32 current_pressure = 11; int32 current_met = 12; int32 current_mai = 13; int32 current_temp = 14; int32 current_blood_sugar = 15; }
     */
    public static final class HealthDetail extends GeneratedMessageLite<HealthDetail, HealthDetail.Builder> {
        /**
         * This empty HealthDetail has all fifteen ints at 0. It is declared before PARSER.
         */
        private static final HealthDetail DEFAULT_INSTANCE = new HealthDetail();
        private static final Parser<HealthDetail> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under HealthDetail.class.
            registerDefaultInstance(HealthDetail.class, DEFAULT_INSTANCE);
        }

        /**
         * Field 1. Unlike most messages in this file, HealthDetail has no status field, so
         * numbering starts with totalSteps.
         */
        private int totalSteps_;
        private int totalHeat_;
        private int totalDistance_;
        private int totalSleep_;
        private int totalDeepSleep_;
        private int totalLightSleep_;
        /**
         * Field 7; fields 7 to 15 are the current readings, in the order they are declared.
         */
        private int currentHeartRate_;
        /**
         * Fields 8 and 9 are kept under their names as stored.
         */
        private int currentFz_;
        private int currentSs_;
        private int currentBloodOxygen_;
        private int currentPressure_;
        private int currentMet_;
        private int currentMai_;
        /**
         * Field 14; if a negative value is set, the int32 encoding writes it as ten bytes.
         */
        private int currentTemp_;
        /**
         * Field 15 is the highest here. Its tag is 15 << 3 = 120, which still fits in one byte; a
         * field 16 would need 128 and a two-byte tag.
         */
        private int currentBloodSugar_;

        private HealthDetail() {
        }

        public int getTotalSteps() {
            return totalSteps_;
        }

        public int getTotalHeat() {
            return totalHeat_;
        }

        public int getTotalDistance() {
            return totalDistance_;
        }

        public int getTotalSleep() {
            return totalSleep_;
        }

        public int getTotalDeepSleep() {
            return totalDeepSleep_;
        }

        public int getTotalLightSleep() {
            return totalLightSleep_;
        }

        public int getCurrentHeartRate() {
            return currentHeartRate_;
        }

        public int getCurrentFz() {
            return currentFz_;
        }

        public int getCurrentSs() {
            return currentSs_;
        }

        public int getCurrentBloodOxygen() {
            return currentBloodOxygen_;
        }

        public int getCurrentPressure() {
            return currentPressure_;
        }

        public int getCurrentMet() {
            return currentMet_;
        }

        public int getCurrentMai() {
            return currentMai_;
        }

        public int getCurrentTemp() {
            return currentTemp_;
        }

        public int getCurrentBloodSugar() {
            return currentBloodSugar_;
        }

        public static HealthDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder over an empty HealthDetail.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HealthDetail();
                case NEW_BUILDER:
                    return new Builder();
                // Fifteen int32 names for fields 1 to 15, in the order of the fields above. A new
                // field 16 would go at the end of both the string and the array.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\017\000\000\001\017\017\000\000\000\001\004\002\004\003\004\004\004\005\004\006\004\007\004\010\004\011\004\012\004\013\004\014\004\015\004\016\004\017\004",
                            new Object[]{"totalSteps_", "totalHeat_", "totalDistance_", "totalSleep_", "totalDeepSleep_", "totalLightSleep_", "currentHeartRate_", "currentFz_", "currentSs_", "currentBloodOxygen_", "currentPressure_", "currentMet_", "currentMai_", "currentTemp_", "currentBloodSugar_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * There are fifteen setters, one per field. Calling build() with none of them called gives
         * a message that encodes to zero bytes.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<HealthDetail, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setTotalSteps(int value) {
                // Copies first, so a HealthDetail that was already built keeps its totals.
                copyOnWrite();
                instance.totalSteps_ = value;
                return this;
            }

            public Builder setTotalHeat(int value) {
                copyOnWrite();
                instance.totalHeat_ = value;
                return this;
            }

            public Builder setTotalDistance(int value) {
                copyOnWrite();
                instance.totalDistance_ = value;
                return this;
            }

            public Builder setTotalSleep(int value) {
                copyOnWrite();
                instance.totalSleep_ = value;
                return this;
            }

            public Builder setTotalDeepSleep(int value) {
                copyOnWrite();
                instance.totalDeepSleep_ = value;
                return this;
            }

            public Builder setTotalLightSleep(int value) {
                copyOnWrite();
                instance.totalLightSleep_ = value;
                return this;
            }

            public Builder setCurrentHeartRate(int value) {
                copyOnWrite();
                instance.currentHeartRate_ = value;
                return this;
            }

            public Builder setCurrentFz(int value) {
                copyOnWrite();
                instance.currentFz_ = value;
                return this;
            }

            public Builder setCurrentSs(int value) {
                copyOnWrite();
                instance.currentSs_ = value;
                return this;
            }

            public Builder setCurrentBloodOxygen(int value) {
                copyOnWrite();
                instance.currentBloodOxygen_ = value;
                return this;
            }

            public Builder setCurrentPressure(int value) {
                copyOnWrite();
                instance.currentPressure_ = value;
                return this;
            }

            public Builder setCurrentMet(int value) {
                copyOnWrite();
                instance.currentMet_ = value;
                return this;
            }

            public Builder setCurrentMai(int value) {
                copyOnWrite();
                instance.currentMai_ = value;
                return this;
            }

            public Builder setCurrentTemp(int value) {
                // Stored as given, with no range check.
                copyOnWrite();
                instance.currentTemp_ = value;
                return this;
            }

            public Builder setCurrentBloodSugar(int value) {
                copyOnWrite();
                instance.currentBloodSugar_ = value;
                return this;
            }
        }
    }

    /**
     * message HealthOpen { bool heart_rate = 1; bool blood_pressure = 2; bool blood_oxygen = 3; bool pressure = 4; bool temp = 5; bool blood_sugar = 6; }
     */
    public static final class HealthOpen extends GeneratedMessageLite<HealthOpen, HealthOpen.Builder> {
        /**
         * This empty HealthOpen has all six bools false. It comes before PARSER.
         */
        private static final HealthOpen DEFAULT_INSTANCE = new HealthOpen();
        private static final Parser<HealthOpen> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under HealthOpen.class.
            registerDefaultInstance(HealthOpen.class, DEFAULT_INSTANCE);
        }

        /**
         * Field 1 is the first of six bools numbered 1 to 6; there is no status field here.
         */
        private boolean heartRate_;
        private boolean bloodPressure_;
        private boolean bloodOxygen_;
        private boolean pressure_;
        private boolean temp_;
        private boolean bloodSugar_;

        private HealthOpen() {
        }

        public boolean getHeartRate() {
            // Reads false both for an explicit false and for a missing field.
            return heartRate_;
        }

        public boolean getBloodPressure() {
            return bloodPressure_;
        }

        public boolean getBloodOxygen() {
            return bloodOxygen_;
        }

        public boolean getPressure() {
            return pressure_;
        }

        public boolean getTemp() {
            return temp_;
        }

        public boolean getBloodSugar() {
            return bloodSugar_;
        }

        public static HealthOpen getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder over an empty HealthOpen.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HealthOpen();
                case NEW_BUILDER:
                    return new Builder();
                // Six names, all bool fields, numbered 1 to 6.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\006\006\000\000\000\001\007\002\007\003\007\004\007\005\007\006\007",
                            new Object[]{"heartRate_", "bloodPressure_", "bloodOxygen_", "pressure_", "temp_", "bloodSugar_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * With every flag true, the message encodes to twelve bytes: a one-byte tag and a one-byte
         * 1 per field. With every flag false, it encodes to no bytes.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<HealthOpen, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setHeartRate(boolean value) {
                // Copies first if build() already handed out the working instance.
                copyOnWrite();
                instance.heartRate_ = value;
                return this;
            }

            public Builder setBloodPressure(boolean value) {
                copyOnWrite();
                instance.bloodPressure_ = value;
                return this;
            }

            public Builder setBloodOxygen(boolean value) {
                copyOnWrite();
                instance.bloodOxygen_ = value;
                return this;
            }

            public Builder setPressure(boolean value) {
                copyOnWrite();
                instance.pressure_ = value;
                return this;
            }

            public Builder setTemp(boolean value) {
                copyOnWrite();
                instance.temp_ = value;
                return this;
            }

            public Builder setBloodSugar(boolean value) {
                copyOnWrite();
                instance.bloodSugar_ = value;
                return this;
            }
        }
    }

    /**
     * message HeartRate { int32 start_hour = 1; int32 start_minute = 2; int32 end_hour = 3; int32 end_minute = 4; int32 period = 5; int32 alarm_threshold = 6; }
     */
    public static final class HeartRate extends GeneratedMessageLite<HeartRate, HeartRate.Builder> {
        /**
         * This empty HeartRate has its six ints at 0. It comes before PARSER.
         */
        private static final HeartRate DEFAULT_INSTANCE = new HeartRate();
        private static final Parser<HeartRate> PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

        static {
            // Registers the default under HeartRate.class.
            registerDefaultInstance(HeartRate.class, DEFAULT_INSTANCE);
        }

        /**
         * Fields 1 and 2 are the start hour and minute, and fields 3 and 4 the end; there is no
         * status field.
         */
        private int startHour_;
        private int startMinute_;
        private int endHour_;
        private int endMinute_;
        /**
         * Field 5; any int is kept as given.
         */
        private int period_;
        private int alarmThreshold_;

        private HeartRate() {
        }

        public int getStartHour() {
            return startHour_;
        }

        public int getStartMinute() {
            return startMinute_;
        }

        public int getEndHour() {
            return endHour_;
        }

        public int getEndMinute() {
            return endMinute_;
        }

        public int getPeriod() {
            return period_;
        }

        public int getAlarmThreshold() {
            return alarmThreshold_;
        }

        public static HeartRate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder over an empty HeartRate.
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HeartRate();
                case NEW_BUILDER:
                    return new Builder();
                // Six int32 names in field order, 1 to 6.
                case BUILD_MESSAGE_INFO:
                    // flags (proto3), field count, oneofs, has-bits, lowest and highest field number,
                    // entries, maps, repeated, to check; then per field its number and type
                    return newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\006\006\000\000\000\001\004\002\004\003\004\004\004\005\004\006\004",
                            new Object[]{"startHour_", "startMinute_", "endHour_", "endMinute_", "period_", "alarmThreshold_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * The setters check nothing, so setStartHour(25) or setEndMinute(-1) is stored and sent as
         * given.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<HeartRate, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStartHour(int value) {
                copyOnWrite();
                // Stores the value after the copy-on-write check, as in every setter in this file.
                instance.startHour_ = value;
                return this;
            }

            public Builder setStartMinute(int value) {
                copyOnWrite();
                instance.startMinute_ = value;
                return this;
            }

            public Builder setEndHour(int value) {
                copyOnWrite();
                instance.endHour_ = value;
                return this;
            }

            public Builder setEndMinute(int value) {
                copyOnWrite();
                instance.endMinute_ = value;
                return this;
            }

            public Builder setPeriod(int value) {
                copyOnWrite();
                instance.period_ = value;
                return this;
            }

            public Builder setAlarmThreshold(int value) {
                copyOnWrite();
                instance.alarmThreshold_ = value;
                return this;
            }
        }
    }
}
