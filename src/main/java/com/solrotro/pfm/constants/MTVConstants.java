package com.solrotro.pfm.constants;

/**
 * Constants of the motor vehicle tax (MTV) and HGS/OGS screens.
 */
public final class MTVConstants {

    private MTVConstants() {
    }

    /**
     * Which list a picker on these screens shows.
     */
    public enum MTVPickerTypeSelectionEnum {
        MTVPickerTypeSelectionVehicleType,
        MTVPickerTypeSelectionVehicleModel,
        MTVPickerTypeSelectionInstallmentList,
        MTVPickerTypeSelectionInstallmentCountList
    }

    /**
     * The vehicle types, by the code the vehicle type list sends as each item's longDisplayText.
     * The code also tags the vehicle field the screen builds for the type.
     */
    public enum MTVVehicleTypeSelectionEnum {
        VehicleAutomobileTypeValue(1),
        VehicleMotorCycleTypeValue(2),
        VehiclePanelVanTypeValue(3),
        VehicleMinibusTypeValue(4),
        VehicleBusTypeValue(5),
        VehicleTruckTypeValue(6);

        private final int value;

        MTVVehicleTypeSelectionEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The type with the given code; null for a code no type has.
         */
        public static MTVVehicleTypeSelectionEnum getByValue(int value) {
            for (MTVVehicleTypeSelectionEnum type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * The payee fields of the MTV screens; the value tags each field's view.
     */
    public enum MtvTextFieldTagEnum {
        PayeeNameField(1),
        PayeeSurnameField(2),
        PayeeAddressField(3),
        PayeeTitleField(4);

        private final int value;

        MtvTextFieldTagEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
