// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcTradingAccountField {
    /**
     * No code in this stub assigns these package-private fields, so every getter below returns
     * null for the two strings and 0.0 for each amount. In the real API, the account record handed
     * to OnRspQryTradingAccount carries the values that the trading server sent in its response.
     */
    String AccountID, CurrencyID;
    double PreMortgage, PreCredit, PreDeposit, PreBalance, PreMargin, InterestBase, Interest, Deposit,
        Withdraw, FrozenMargin, FrozenCash, FrozenCommission, CurrMargin, CashIn, Commission, CloseProfit,
        PositionProfit, Balance, Available, WithdrawQuota, Reserve, Credit, Mortgage, ExchangeMargin,
        DeliveryMargin, ExchangeDeliveryMargin, ReserveBalance, PreFundMortgageIn, PreFundMortgageOut,
        FundMortgageIn, FundMortgageOut, FundMortgageAvailable, MortgageableFund, SpecProductMargin,
        SpecProductFrozenMargin, SpecProductCommission, SpecProductFrozenCommission,
        SpecProductPositionProfit, SpecProductCloseProfit, SpecProductPositionProfitByAlg,
        SpecProductExchangeMargin, FrozenSwap, RemainSwap;
    public String getAccountID() { return AccountID; }
    public String getCurrencyID() { return CurrencyID; }
    public double getPreMortgage() { return PreMortgage; }
    public double getPreCredit() { return PreCredit; }
    public double getPreDeposit() { return PreDeposit; }
    public double getPreBalance() { return PreBalance; }
    public double getPreMargin() { return PreMargin; }
    public double getInterestBase() { return InterestBase; }
    public double getInterest() { return Interest; }
    public double getDeposit() { return Deposit; }
    public double getWithdraw() { return Withdraw; }
    public double getFrozenMargin() { return FrozenMargin; }
    public double getFrozenCash() { return FrozenCash; }
    public double getFrozenCommission() { return FrozenCommission; }
    public double getCurrMargin() { return CurrMargin; }
    public double getCashIn() { return CashIn; }
    public double getCommission() { return Commission; }
    public double getCloseProfit() { return CloseProfit; }
    public double getPositionProfit() { return PositionProfit; }
    public double getBalance() { return Balance; }
    public double getAvailable() { return Available; }
    public double getWithdrawQuota() { return WithdrawQuota; }
    public double getReserve() { return Reserve; }
    public double getCredit() { return Credit; }
    public double getMortgage() { return Mortgage; }
    public double getExchangeMargin() { return ExchangeMargin; }
    public double getDeliveryMargin() { return DeliveryMargin; }
    public double getExchangeDeliveryMargin() { return ExchangeDeliveryMargin; }
    public double getReserveBalance() { return ReserveBalance; }
    public double getPreFundMortgageIn() { return PreFundMortgageIn; }
    public double getPreFundMortgageOut() { return PreFundMortgageOut; }
    public double getFundMortgageIn() { return FundMortgageIn; }
    public double getFundMortgageOut() { return FundMortgageOut; }
    public double getFundMortgageAvailable() { return FundMortgageAvailable; }
    public double getMortgageableFund() { return MortgageableFund; }
    public double getSpecProductMargin() { return SpecProductMargin; }
    public double getSpecProductFrozenMargin() { return SpecProductFrozenMargin; }
    public double getSpecProductCommission() { return SpecProductCommission; }
    public double getSpecProductFrozenCommission() { return SpecProductFrozenCommission; }
    public double getSpecProductPositionProfit() { return SpecProductPositionProfit; }
    public double getSpecProductCloseProfit() { return SpecProductCloseProfit; }
    public double getSpecProductPositionProfitByAlg() { return SpecProductPositionProfitByAlg; }
    public double getSpecProductExchangeMargin() { return SpecProductExchangeMargin; }
    public double getFrozenSwap() { return FrozenSwap; }
    public double getRemainSwap() { return RemainSwap; }
}
