/*
 * Result of a payment or agreement: the order numbers, the amount and the result code. Built with
 * OrderBuilder, from the three order values or field by field.
 */
package app.push.control;

public class Order {

    public String cpOrderNumber;
    public String transNo;
    public String amount;
    public int resultCode;
    public String cpAgreementNo;
    public String agreementNo;
    public String payInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getTransNo() {
        return transNo;
    }

    public static class OrderBuilder {

        public final Order order = new Order();

        public OrderBuilder() {
        }

        public OrderBuilder(String cpOrderNumber, String transNo, String amount) {
            order.cpOrderNumber = cpOrderNumber;
            order.transNo = transNo;
            order.amount = amount;
        }

        public void setCpOrderNo(String cpOrderNumber) {
            order.cpOrderNumber = cpOrderNumber;
        }

        public void setTransNo(String transNo) {
            order.transNo = transNo;
        }

        public void setAmount(String amount) {
            order.amount = amount;
        }

        public void setResultCode(int resultCode) {
            order.resultCode = resultCode;
        }

        public void setCpAgreementNo(String cpAgreementNo) {
            order.cpAgreementNo = cpAgreementNo;
        }

        public void setAgreementNo(String agreementNo) {
            order.agreementNo = agreementNo;
        }

        public void setPayInfo(String payInfo) {
            order.payInfo = payInfo;
        }

        public Order build() {
            return order;
        }
    }
}
