package com.norrilio.vertain.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * One date group of the withdrawal history (coin_video/withdrawals_record): its date and its records.
 */
public class NotesBean {
    private String date;
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A withdrawal record, or (isHeader) the date row that heads a group.
     */
    public static class ListBean implements SectionEntity {
        private transient boolean isHeader;
        private transient String header;

        private String amount;
        private String account;
        private String date;
        private String status;
        private String withdraw_type;

        public ListBean() {
        }

        public ListBean(String header) {
            this.isHeader = true;
            this.header = header;
        }

        @Override
        public boolean isHeader() {
            return isHeader;
        }

        public String getHeader() {
            return header;
        }

        public String getAmount() {
            return amount;
        }

        public String getAccount() {
            return account;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        /**
         * @return whether the withdrawal has been approved (status "1")
         */
        public boolean isPass() {
            return "1".equals(status);
        }

        /**
         * @return "15" game income, "16" invite income
         */
        public String getWithdraw_type() {
            return withdraw_type;
        }
    }
}
