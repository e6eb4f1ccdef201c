/*
 * Lists car type entries, each with a type id, a type name and a check flag that callers can flip
 * through setCheck.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CarModelVO {
    private List<CarModelVO.CarTypesBean> carTypes;

    public List<CarModelVO.CarTypesBean> getCarTypes() {
        return carTypes;
    }

    public static class CarTypesBean {
        /**
         * Defaults to false, so every entry starts unchecked until setCheck is called or the field
         * is otherwise assigned.
         */
        private boolean check;
        private String typeId;
        private String typeName;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
